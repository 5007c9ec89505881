// Stand-in for the SOA framework's shared constants.
package ody.soa.util;

/**
 * Constants shared by the platform's systems.
 */
public final class CommonConstant {

    /** The platform's company, the one the product center's jobs and consumers run for. */
    public static final Long COMPANY_ID = 2915L;

    private CommonConstant() {
    }
}

// Stand-in for the SOA framework's shared constants.
package ody.soa.constant;

/**
 * Constants shared by the platform's systems.
 */
public final class CommonConstant {

    /** The platform's company (see {@link ody.soa.util.CommonConstant#COMPANY_ID}). */
    public static final Long COMPANY_ID = ody.soa.util.CommonConstant.COMPANY_ID;

    private CommonConstant() {
    }
}

// Stand-in for the SOA framework's source types: how a change to a product was made.
package ody.soa.constant;

/**
 * How a product or a change to it was made.
 */
public enum SourceTypeEnum {

    /** By a merchant's user. */
    MERCHANT(1),
    /** By another system, through a SOA call. */
    SOA(2),
    /** By a scheduled job. */
    JOB(3);

    private final Integer type;

    SourceTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}

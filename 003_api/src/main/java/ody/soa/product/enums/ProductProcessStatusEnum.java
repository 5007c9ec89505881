/*
 * Processing states, 0 for in progress, 1 for success and 2 for failure, with get turning a status
 * into its description.
 */
package ody.soa.product.enums;

/**
 * 商品处理状态
 */
public enum ProductProcessStatusEnum {
    INIT(0, "处理中"),
    SUCCESS(1, "处理成功"),
    FAIL(2, "处理失败");

    private final Integer status;
    private final String desc;

    ProductProcessStatusEnum(Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The description of the given status, or null when none matches.
     */
    public static String get(Integer status) {
        for (ProductProcessStatusEnum item : values()) {
            // Calling equals on the constant's value means get(0) returns INIT's text, while
            // get(null) or get(3) returns null.
            if (item.status.equals(status)) {
                return item.desc;
            }
        }
        return null;
    }
}

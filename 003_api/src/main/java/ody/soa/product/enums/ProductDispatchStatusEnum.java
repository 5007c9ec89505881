/*
 * Dispatch outcomes, 1 for success and 2 for failure, with get mapping a status back to its
 * description.
 */
package ody.soa.product.enums;

/**
 * 商品下发状态
 */
public enum ProductDispatchStatusEnum {
    SUCCESS(1, "下发成功"),
    FAIL(2, "下发失败");

    private final Integer status;
    private final String desc;

    ProductDispatchStatusEnum(Integer status, String desc) {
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
        for (ProductDispatchStatusEnum item : values()) {
            // Calls equals on the constant, so get(null) and unknown values such as 0 return null
            // rather than throwing.
            if (item.status.equals(status)) {
                return item.desc;
            }
        }
        return null;
    }
}

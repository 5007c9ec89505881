/*
 * Third-party sync outcomes, 1 for success and 2 for failure, with get mapping a status to its
 * description.
 */
package ody.soa.product.enums;

/**
 * 商品三方同步状态
 */
public enum ProductThirdSyncStatusEnum {
    SUCCESS(1, "同步成功"),
    FAIL(2, "同步失败");

    private final Integer status;
    private final String desc;

    ProductThirdSyncStatusEnum(Integer status, String desc) {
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
        for (ProductThirdSyncStatusEnum item : values()) {
            // No status 0 exists in this enum, so get(0) returns null, as does get(null), because
            // equals is called on the constant.
            if (item.status.equals(status)) {
                return item.desc;
            }
        }
        return null;
    }
}

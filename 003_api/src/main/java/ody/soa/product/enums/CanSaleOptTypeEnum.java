/*
 * Names the id kind a sale-flag change targets: 1 for store product, 2 for merchant product and 3
 * for standard product. The enum has no lookup by value.
 */
package ody.soa.product.enums;

/**
 * 可售状态修改的操作维度
 */
public enum CanSaleOptTypeEnum {
    PRODUCT_ID(1, "按店铺商品id"),
    MERCHANT_PRODUCT_ID(2, "按商家商品id"),
    STANDARD_PRODUCT_ID(3, "按标品id");

    private final Integer optType;
    private final String desc;

    CanSaleOptTypeEnum(Integer optType, String desc) {
        this.optType = optType;
        this.desc = desc;
    }

    public Integer getOptType() {
        return optType;
    }

    public String getDesc() {
        return desc;
    }
}

/*
 * Product data types: 1 for standard product, 2 for merchant product and 3 for store product. They
 * match the Integer type of StoreProductSyncThirdRequest.dataType.
 */
package ody.soa.product.enums;

/**
 * 商品数据类型
 */
public enum ProductDataTypeEnum {
    STANDARD(1, "标品"),
    MERCHANT_PRODUCT(2, "商家商品"),
    STORE_PRODUCT(3, "店铺商品");

    private final Integer dataType;
    private final String desc;

    ProductDataTypeEnum(Integer dataType, String desc) {
        this.dataType = dataType;
        this.desc = desc;
    }

    public Integer getDataType() {
        return dataType;
    }

    public String getDesc() {
        return desc;
    }
}

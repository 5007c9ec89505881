/*
 * Names five business types, each with an Integer type code from 1 to 5 and a description, and
 * valueOfType maps a code back to its constant.
 */
package com.calvatro.product.model.enums.common;

public enum BizTypeEnum {
    STORE_PRODUCT_DISPATCH(1, "门店商品下发"),
    PRODUCT_THIRD_SYNC(2, "商品三方同步"),
    DATA_CENTER_STANDARD_SYNC(3, "主数据标品同步"),
    COMBINE_PRODUCT_CREATE(4, "组合品创建"),
    MERCHANT_PRODUCT_CREATE(5, "商家商品创建");

    private final Integer type;
    private final String desc;

    BizTypeEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans values() in declaration order and matches with Integer.equals: valueOfType(3) returns
     * DATA_CENTER_STANDARD_SYNC, while an unknown code or null returns null.
     */
    public static BizTypeEnum valueOfType(Integer type) {
        for (BizTypeEnum item : values()) {
            if (item.type.equals(type)) {
                return item;
            }
        }
        return null;
    }
}

/*
 * Three assignment models, each carrying an Integer value from 1 to 3 and a fixed description
 * string. getValue and getDesc expose them, and no reverse lookup from value is defined.
 */
package com.calvatro.product.model.enums.stock;

public enum StockAssignModelEnum {
    STORE(1, "门店"),
    CHANNEL(2, "渠道"),
    PRODUCT(3, "商品");

    private final Integer value;
    private final String desc;

    StockAssignModelEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}

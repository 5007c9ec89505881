/*
 * Maps each price scope dimension to a camelCase key string and a Chinese description.
 */
package com.calvatro.product.model.enums.common;

/**
 * 价格体系通用枚举值
 **/

public enum PriceCommonStringEnum {

    CHANNEL_CODE("channelCode", "渠道Code"),
    STORE_CODE("storeCode", "店铺Code"),
    CUSTOMER_CODE("customerCode", "用户Code"),
    ORDER_TYPE("oderType", "订单类型"),
    AREA_CODE("areaCode", "销售区域"),
    ;

    /**
     * Callers read the key through getCode. Both fields are fixed at construction because there
     * are no setters.
     */
    private String code;
    private String desc;

    PriceCommonStringEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}

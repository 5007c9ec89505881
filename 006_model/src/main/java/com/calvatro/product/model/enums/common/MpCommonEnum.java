/*
 * Pairs integer codes with Chinese display labels for yes/no flags, an electronic scale type and
 * price control levels.
 */
package com.calvatro.product.model.enums.common;

/**
 * 通用回显0-否 1-是 枚举
 *
 */
public enum MpCommonEnum {
    /**
     * Codes repeat across groups: YES and ELECTRONIC_SCALE_TYPE_1 both carry 1, so a code alone
     * cannot identify the constant.
     */
    NOT(0,"否"), YES(1,"是"),ELECTRONIC_SCALE_TYPE_1(1,"大华电子秤"),
    MERCHANT_PRODUCT_PRICE_LEVEL_2(2,"店铺管控"),
    MERCHANT_PRODUCT_PRICE_LEVEL_3(3,"商家管控"),
    MERCHANT_PRODUCT_PRICE_LEVEL_4(4,"运营管控");

    private Integer code;
    private String desc;

    MpCommonEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }
    public Integer getCode() {
        return code;
    }
    public String getDesc() {
        return desc;
    }
}

/*
 * Collects several separate groups of numbered price codes with labels in one enum. The prefix of
 * the constant name tells the groups apart.
 */
package com.calvatro.product.model.enums.price;

public enum PriceTypeEnum {

    AUDIT_DETAIL_MODIFY_TYPE_1(1,"零售价"),
    AUDIT_DETAIL_MODIFY_TYPE_2(2,"结算价"),
    AUDIT_DETAIL_MODIFY_TYPE_3(3,"组合价"),
    AUDIT_DETAIL_MODIFY_TYPE_4(4,"价格层级"),
    AUDIT_DETAIL_MODIFY_TYPE_5(5,"积分"),
    AUDIT_DETAIL_MODIFY_TYPE_6(6,"单买价"),

    /**
     * Codes restart at 1 in each group, so a code is unique only within its prefix. A lookup by
     * code alone would match more than one constant, e.g. 1 belongs to five of them.
     */
    MERCHANT_PRODUCT_PRICE_SALE_PRICE_UNIT_TYPE_1(1,"500g"),
    MERCHANT_PRODUCT_PRICE_SALE_PRICE_UNIT_TYPE_2(2,"1000g"),

    MERCHANT_PRODUCT_PRICE_PURCHASE_PRICE_UNIT_TYPE_1(1,"500g"),
    MERCHANT_PRODUCT_PRICE_PURCHASE_PRICE_UNIT_TYPE_2(2,"1000g"),

    PRICE_SHEET_STRATEGY_CALC_TYPE_1(1,"固定价"),
    PRICE_SHEET_STRATEGY_CALC_TYPE_2(2,"阶梯价"),
    PRICE_SHEET_STRATEGY_CALC_TYPE_3(3,"百分比"),
    ;

    PriceTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    private Integer code;
    private String desc;

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

}

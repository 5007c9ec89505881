package com.calvatro.product.model.product.enums;

/**
 * 商品审核明细修改类型：1-零售价；2-结算价；3-组合价；4-价格层级；5-积分
 */
public enum PriceTypeEnum {

    /**--begin 商品审核明细修改类型：1-零售价；2-结算价；3-组合价；4-价格层级；5-积分---**/
    AUDIT_DETAIL_MODIFY_TYPE_1(1,"零售价"),
    AUDIT_DETAIL_MODIFY_TYPE_2(2,"结算价"),
    AUDIT_DETAIL_MODIFY_TYPE_3(3,"组合价"),
    AUDIT_DETAIL_MODIFY_TYPE_4(4,"价格层级"),
    AUDIT_DETAIL_MODIFY_TYPE_5(5,"积分"),
    /**--end 商品审核明细修改类型: 1-零售价；2-结算价；3-组合价；4-价格层级；5-积分---**/

    /**--begin 售价单位: 1.500g 2.1000g---**/
    MERCHANT_PRODUCT_PRICE_SALE_PRICE_UNIT_TYPE_1(1,"500g"),
    MERCHANT_PRODUCT_PRICE_SALE_PRICE_UNIT_TYPE_2(2,"1000g"),
    /**--end 售价单位: 1.500g 2.1000g---**/

/**--begin 进货价单位: 1.500g 2.1000g---**/
        MERCHANT_PRODUCT_PRICE_PURCHASE_PRICE_UNIT_TYPE_1(1,"500g"),
        MERCHANT_PRODUCT_PRICE_PURCHASE_PRICE_UNIT_TYPE_2(2,"1000g"),
    /**--end 进货价单位: 1.500g 2.1000g---**/


    ;

    /**
     * Codes restart at 1 in every group, so code 1 belongs to three constants and so does code 2.
     * A stored code only has meaning together with the group it was written for.
     */
    private Integer code;
    private String desc;

    private PriceTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }
}

/*
 * Fixed code and description pairs: each constant holds a string code, read through getCode, and a
 * Chinese label, read through getDesc; the codes "0" and "1" are labelled off and on.
 */
package com.calvatro.product.model.enums.third.price.ept;

public enum ThirdPriceEptEnum {
    EPT_HS("EPT_HS", "汉硕-电子价签"),
    EPT_SWITCH_0("0", "关"),
    EPT_SWITCH_1("1", "开"),
    EPT_ODY_MERCHANT("ody_merchant", "中台商家"),
    EPT_ODY_STORE("ody_store", "中台商家"),
    EPT_HS_STORE("hs_store", "汉硕-厂商店铺");

    private String code;
    private String desc;

    ThirdPriceEptEnum(String code, String desc) {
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

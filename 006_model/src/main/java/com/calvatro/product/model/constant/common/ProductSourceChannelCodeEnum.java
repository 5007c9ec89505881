/*
 * Source-channel codes for products. Each constant carries a string value that drops any
 * underscore in its name, so SK_ERP gives "SKERP".
 */
package com.calvatro.product.model.constant.common;

/**
 * 商品来源渠道编码
 */
public enum  ProductSourceChannelCodeEnum {

    SK_ERP("SKERP"),
    CHAIN_ERP("CHAINERP"),
    MDT("MDT"),
    ZYY("ZYY"),
    JZYD("JZYD"),
    CK_ERP("CKERP");

    private final String value;

    ProductSourceChannelCodeEnum(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }

}

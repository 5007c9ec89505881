/*
 * Product source channel codes, each holding a fixed string returned by getValue; for example,
 * CK_ERP gives "CKERP".
 */
package com.calvatro.product.business.common.constants;

public enum ProductSourceChannelCodeEnum {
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

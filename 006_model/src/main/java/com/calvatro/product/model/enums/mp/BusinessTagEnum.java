/*
 * Gives O2O and WDLM each a code and a description, exposed as public final fields with no
 * getters.
 */
package com.calvatro.product.model.enums.mp;

public enum BusinessTagEnum {
    O2O("O2O", "O2O"),
    WDLM("WDLM", "万店联盟");

    public final String code;
    public final String desc;

    BusinessTagEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}

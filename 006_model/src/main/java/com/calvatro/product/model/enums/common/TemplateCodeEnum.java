/*
 * Holds one template code, ARRIVAL_NOTICE, whose getCode string is the same as the constant's own
 * name.
 */
package com.calvatro.product.model.enums.common;

public enum TemplateCodeEnum {
    ARRIVAL_NOTICE("ARRIVAL_NOTICE");

    private final String code;

    TemplateCodeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

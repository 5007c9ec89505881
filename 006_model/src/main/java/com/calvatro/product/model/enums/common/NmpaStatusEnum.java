/*
 * Pairs QUERYABLE with code 1 and NOT_QUERYABLE with code 0, both read through getCode.
 */
package com.calvatro.product.model.enums.common;

public enum NmpaStatusEnum {
    QUERYABLE(1),
    NOT_QUERYABLE(0);

    private final Integer code;

    NmpaStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}

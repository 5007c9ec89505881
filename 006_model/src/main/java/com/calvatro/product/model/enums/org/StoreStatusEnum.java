/*
 * Store states as Integer values, where declaration order differs from value order: NO_AUTH -1,
 * DISABLE 0, VALID 1, NOT_EXIST -2.
 */
package com.calvatro.product.model.enums.org;

public enum StoreStatusEnum {
    NO_AUTH(-1),
    DISABLE(0),
    VALID(1),
    NOT_EXIST(-2);

    private final Integer status;

    StoreStatusEnum(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}

/*
 * Import task operations as Integer codes: UP_LOWER_SHELVES 1, STORE_PRODUCT_DELETE 2, DISPATCH 3.
 */
package com.calvatro.product.model.enums.operation;

public enum ImportTaskOperationTypeEnum {
    UP_LOWER_SHELVES(1),
    STORE_PRODUCT_DELETE(2),
    DISPATCH(3);

    private final Integer code;

    ImportTaskOperationTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}

/*
 * Price audit states as Integer codes: AUDIT_STATUS_WAIT 0 and AUDIT_STATUS_PASS 1.
 */
package com.calvatro.product.model.enums.price;

public enum PriceStatusEnum {
    AUDIT_STATUS_WAIT(0),
    AUDIT_STATUS_PASS(1);

    private final Integer code;

    PriceStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}

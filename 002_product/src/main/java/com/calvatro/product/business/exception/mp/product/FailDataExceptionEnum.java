package com.calvatro.product.business.exception.mp.product;

/**
 * Why a SKU of a price sync is reported back as not applied, with its code.
 */
public enum FailDataExceptionEnum {

    PRICE_AUDIT_EXCEPTION("801009", "价格变动需审核，审核通过后生效");

    private final String code;

    private final String message;

    FailDataExceptionEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Serializable pair of an error code string and its message text. Both are nullable and set
 * independently, so a code may be present without a message or the reverse.
 */
package com.calvatro.product.model.dto.third;

import java.io.Serializable;

public class ThirdErrorCodeDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String errorCode;
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Outcome of a withdraw call: an integer code and a message, each stored and returned unchanged.
 * code is boxed and may be null.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class NewProductWithdrawResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

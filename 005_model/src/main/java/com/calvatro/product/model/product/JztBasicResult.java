/*
 * Serializable result carrying a code, a message and a data payload of any type.
 */
package com.calvatro.product.model.product;

import java.io.Serializable;

public class JztBasicResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * Typed as Object, so callers must cast it, and Java serialization of this result fails with
     * NotSerializableException if data holds a non-serializable value.
     */
    private Object data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Instances come from the two static factories, which fill a default-constructed object through
 * its setters. success fixes the message to "成功" and stores the payload. error takes the caller's
 * message and leaves data null, so test code, not data, to tell the two outcomes apart.
 */
package com.calvatro.product.model.common;

import java.io.Serializable;

/**
 * Response envelope of the signed open API: code "0" is success, "1" an error with its message.
 */
public class KsResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String SUCCESS_CODE = "0";

    public static final String ERROR_CODE = "1";

    private String code;

    private String message;

    private Object data;

    public static KsResult success(Object data) {
        KsResult result = new KsResult();
        result.setCode(SUCCESS_CODE);
        result.setMessage("成功");
        result.setData(data);
        return result;
    }

    public static KsResult error(String message) {
        KsResult result = new KsResult();
        result.setCode(ERROR_CODE);
        result.setMessage(message);
        return result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

/*
 * Builds API replies from a string code, a message and an Object payload. The static factories are
 * the usual entry points, and the no-argument constructor with setters lets deserializers fill an
 * instance. The one-argument factories fix the code to SUCCESS_CODE or FAIL_CODE.
 */
package com.calvatro.product.model.common;

import java.io.Serializable;

/**
 * Response envelope of the open API: code "0" is success, "1" a failure.
 */
public class BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String SUCCESS_CODE = "0";

    public static final String FAIL_CODE = "1";

    private String code;

    private String message;

    private Object data;

    public BaseResult() {
    }

    public BaseResult(String code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static BaseResult succesWith(Object data) {
        return new BaseResult(SUCCESS_CODE, "成功", data);
    }

    /**
     * Like the three-argument failWith, this only forwards to the constructor, so the code passed
     * in decides whether the reply reads as success, not the method name.
     */
    public static BaseResult succesWith(String code, String message, Object data) {
        return new BaseResult(code, message, data);
    }

    /**
     * Leaves data null. For example, failWith("x") yields code "1" and message "x".
     */
    public static BaseResult failWith(String message) {
        return new BaseResult(FAIL_CODE, message, null);
    }

    public static BaseResult failWith(String code, String message, Object data) {
        return new BaseResult(code, message, data);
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

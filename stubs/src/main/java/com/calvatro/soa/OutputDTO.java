// Stand-in for the SOA framework's answer envelope: code "0" is success, any other code a failure with its message.
package com.calvatro.soa;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/**
 * The output of a SOA call: a code ("0" for success), the failure message, and the data.
 */
public class OutputDTO<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String SUCCESS_CODE = "0";

    private String code;

    private String errorMessage;

    private Boolean flag;

    private T data;

    private boolean exceptionTransfer;

    private String errorStack;

    public OutputDTO() {
    }

    public OutputDTO(T data) {
        this.data = data;
        this.code = SUCCESS_CODE;
        this.flag = Boolean.TRUE;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isExceptionTransfer() {
        return exceptionTransfer;
    }

    public void setExceptionTransfer(boolean exceptionTransfer) {
        this.exceptionTransfer = exceptionTransfer;
    }

    public String getErrorStack() {
        return errorStack;
    }

    public void setErrorStack(String errorStack) {
        this.errorStack = errorStack;
    }

    /**
     * Appends the stack trace of the given error to the error stack.
     */
    public void addErrorStack(Throwable e) {
        if (e == null) {
            return;
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        this.errorStack = (this.errorStack == null ? "" : this.errorStack + "\n") + writer;
    }

    /**
     * True when the service answered with the success code "0".
     */
    @JsonIgnore
    @JSONField(serialize = false)
    public boolean isServiceSucceed() {
        return SUCCESS_CODE.equals(code);
    }

    @Override
    public String toString() {
        return "OutputDTO{code=" + code + ", errorMessage=" + errorMessage + ", flag=" + flag + ", data=" + data + "}";
    }
}

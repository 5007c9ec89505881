// Stand-in for OutputDTO, a client class of the odts third-party sync client.
package com.jzt.jk.center.odts.model.dto.client;

public class OutputDTO<T> {

    private String code;
    private String errorMessage;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

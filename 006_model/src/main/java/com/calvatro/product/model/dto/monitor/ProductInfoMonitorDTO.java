/*
 * Records one entry with a code, an Integer status, a failedMessage and the requestBody as a
 * string.
 */
package com.calvatro.product.model.dto.monitor;

import java.io.Serializable;

public class ProductInfoMonitorDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String failedMessage;
    /**
     * Kept as raw text; nothing here limits its length or checks its format.
     */
    private String requestBody;
    /**
     * Null until set, so unboxing it without a check throws NullPointerException.
     */
    private Integer status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public void setFailedMessage(String failedMessage) {
        this.failedMessage = failedMessage;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

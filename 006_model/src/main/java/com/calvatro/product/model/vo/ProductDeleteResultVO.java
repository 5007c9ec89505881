package com.calvatro.product.model.vo;

import java.io.Serializable;

public class ProductDeleteResultVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String reason;
    private Long storeId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

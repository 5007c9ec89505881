/*
 * Holds one product error record as a serializable JavaBean: product and merchant ids, a code, a
 * message, a name and a status, each set and read through plain accessors with no checks or
 * defaults.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;

public class ProductErrorMessageVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String chineseName;
    private String code;
    private String errorMessage;
    /**
     * Ids are boxed Long, so an unset id is null rather than zero, and a caller that unboxes one
     * must check it first.
     */
    private Long merchantId;
    private String merchantName;
    private Long productId;
    /**
     * Status is an Integer with no range check; null means it was never set.
     */
    private Integer status;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

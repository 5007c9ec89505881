/*
 * Serializable bean of a billCode, a productId and a thirdMerchantProductCode, each stored and
 * returned unchanged.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class ReleaseRetryDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Nothing ties the three fields together or checks them; any may be null, and an empty string
     * is stored as given.
     */
    private String billCode;
    private Long productId;
    private String thirdMerchantProductCode;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }
}

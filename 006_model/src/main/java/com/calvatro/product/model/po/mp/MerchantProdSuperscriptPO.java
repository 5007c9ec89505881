/*
 * Links a merchantProductId to a superscriptId for one merchant, with the merchant's name stored
 * alongside and an Integer deletion flag. The name is its own String field apart from merchantId,
 * so an instance keeps whatever name it was given.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantProdSuperscriptPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private String merchantName;
    private Long merchantProductId;
    private Long superscriptId;
    /**
     * Null and 0 are distinct here, and this class sets neither by default.
     */
    private Integer isDeleted;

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

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getSuperscriptId() {
        return superscriptId;
    }

    public void setSuperscriptId(Long superscriptId) {
        this.superscriptId = superscriptId;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}

/*
 * Pairs one merchant id with one category id per object, with no sheet row or serialization
 * support.
 */
package com.calvatro.product.business.support.data.impt.model;

/**
 * 商家可用类目：商家id与类目id
 */
public class MerchantCategpryIdDTO {

    private Long merchantId;

    private Long categoryId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
}

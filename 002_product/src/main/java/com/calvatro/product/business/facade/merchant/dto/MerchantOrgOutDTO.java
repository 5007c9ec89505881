/*
 * Plain serializable carrier with no logic: four nullable fields, each read and written only
 * through its getter and setter, so a value missing from the answer stays null.
 */
package com.calvatro.product.business.facade.merchant.dto;

import java.io.Serializable;

/**
 * A merchant, as the merchant system answers it; priceStrategy tells how the merchant prices its stores.
 */
public class MerchantOrgOutDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    private String merchantCode;

    private String merchantName;

    /**
     * This is a boxed Integer, so an absent strategy stays null, and unboxing it where an int is
     * needed throws NullPointerException.
     */
    private Integer priceStrategy;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }
}

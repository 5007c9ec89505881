/*
 * Pairs one merchant id with a list of brief codes. The list is stored as passed and may hold
 * duplicates or be null.
 */
package com.calvatro.product.model.dto.product;

import java.io.Serializable;
import java.util.List;

public class MerchantBriefCodeDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> briefCodes;
    private Long merchantId;

    public List<String> getBriefCodes() {
        return briefCodes;
    }

    public void setBriefCodes(List<String> briefCodes) {
        this.briefCodes = briefCodes;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}

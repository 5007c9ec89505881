/*
 * Holds a merchantId, a storeId and a list of categoryIds for a request.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.util.List;

public class StoreCategoryQualificationDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's list instance, so later changes to that list appear here too.
     * Null and empty stay distinct.
     */
    private List<Long> categoryIds;
    private Long merchantId;
    private Long storeId;

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

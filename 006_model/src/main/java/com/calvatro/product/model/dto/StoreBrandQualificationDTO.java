/*
 * Holds lookup keys for a request: a merchantId, a categoryId, and both single and list forms of
 * brand and store ids. The single and list forms are separate fields with no link between them, so
 * setting brandId leaves brandIds untouched, and the reverse holds too.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.util.List;

public class StoreBrandQualificationDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long brandId;
    private List<Long> brandIds;
    private Long categoryId;
    private Long merchantId;
    private Long storeId;
    /**
     * Stored by reference, and an empty list and a null list remain different states to any
     * reader.
     */
    private List<Long> storeIdList;

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public List<Long> getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(List<Long> brandIds) {
        this.brandIds = brandIds;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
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

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }
}

/*
 * Serializable query view for products under a category tree node, carrying filters, paging and
 * display names with plain accessors and no checks. Any field may be null, and the list setters
 * store the list they are given, not a copy.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.List;

public class CategoryTreeNodeProductVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's list itself, so later changes the caller makes to it show
     * through this object.
     */
    private List<Long> categoryIds;
    private Long categoryTreeNodeRelationId;
    private String code;
    private Long companyId;
    /**
     * Read together with itemsPerPage as the paging pair; neither is bounded or defaulted here, so
     * zero, negative or null values pass through unchanged.
     */
    private Integer currentPage;
    /**
     * An integer kind flag with no allowed range enforced by this class.
     */
    private Integer dataType;
    private Integer itemsPerPage;
    /**
     * merchantId and merchantName, like storeId and storeName below, are set separately, so
     * nothing keeps each name in step with its id.
     */
    private Long merchantId;
    private String merchantName;
    /**
     * Like categoryIds, this list is stored by reference, and an empty list stays distinct from
     * null.
     */
    private List<Long> productIds;
    private Long storeId;
    private String storeName;

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Long getCategoryTreeNodeRelationId() {
        return categoryTreeNodeRelationId;
    }

    public void setCategoryTreeNodeRelationId(Long categoryTreeNodeRelationId) {
        this.categoryTreeNodeRelationId = categoryTreeNodeRelationId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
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

    public List<Long> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Long> productIds) {
        this.productIds = productIds;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}

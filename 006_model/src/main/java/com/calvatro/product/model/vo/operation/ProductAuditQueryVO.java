/*
 * Carries the filters and paging values of a product audit lookup as a mutable, serializable bean
 * with no logic. Each field is a nullable wrapper or list that starts as null, and every accessor
 * reads or writes it directly without checks, copies or defaults, so the code that builds or reads
 * the query decides what a null value means.
 */
package com.calvatro.product.model.vo.operation;

import java.io.Serializable;
import java.util.List;

public class ProductAuditQueryVO implements Serializable {
    /**
     * Fixed at 1L, so adding or removing fields leaves the serialization id unchanged and older
     * serialized forms are not rejected for an id mismatch.
     */
    private static final long serialVersionUID = 1L;

    private List<Long> authMerchantIds;
    private List<Long> authStoreIds;
    /**
     * currentPage and itemsPerPage are not checked here; zero, negative or null values pass
     * straight to whatever code pages the results.
     */
    private Integer currentPage;
    private Integer dataType;
    private Long id;
    private Integer includeText;
    private Integer itemsPerPage;
    private List<Long> merchantIdList;
    private Integer orderBy;

    /**
     * Returns the stored list object itself, not a copy, so a caller that modifies it changes this
     * query too.
     */
    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public List<Long> getAuthStoreIds() {
        return authStoreIds;
    }

    public void setAuthStoreIds(List<Long> authStoreIds) {
        this.authStoreIds = authStoreIds;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIncludeText() {
        return includeText;
    }

    public void setIncludeText(Integer includeText) {
        this.includeText = includeText;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
    }
}

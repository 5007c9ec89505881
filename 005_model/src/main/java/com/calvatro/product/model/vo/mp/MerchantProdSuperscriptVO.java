package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable view of a product superscript that mixes filters, paging and record values. It has
 * both a single merchant id and a merchant id list, and both an id and a superscript id. Any field
 * may be null, and nothing here decides which of each pair applies.
 */
public class MerchantProdSuperscriptVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long companyId;
    /**
     * Paging pair with itemsPerPage; neither is bounded or defaulted by this class.
     */
    private Integer currentPage;
    private Integer itemsPerPage;
    private Long merchantId;
    /**
     * Set independently of merchantId; the setter keeps the caller's list by reference.
     */
    private List<Long> merchantIds;
    private Long merchantProductId;
    /**
     * Priority is held as text, so comparing two values as strings orders "10" before "9".
     */
    private String priority;
    private Long superscriptId;
    private String merchantName;
    /**
     * Set apart from superscriptId, so the two ids may differ or be null independently.
     */
    private Long id;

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

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public Long getSuperscriptId() {
        return superscriptId;
    }

    public void setSuperscriptId(Long superscriptId) {
        this.superscriptId = superscriptId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

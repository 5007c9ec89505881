/*
 * Bundles brand data, a list of authMerchantIds, a list of BrandModelDTO entries, and the paging
 * values currentPage and itemsPerPage in one mutable, serializable bean. Every field is a
 * reference type and starts null. No setter checks or copies what it is given, so each caller
 * decides which fields it fills.
 */
package com.calvatro.product.model.vo.mp.base;

import com.calvatro.product.model.dto.mp.BrandModelDTO;

import java.io.Serializable;
import java.util.List;

public class BrandVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored by reference, so changes the caller makes to the list after setting it are seen
     * through the getter.
     */
    private List<Long> authMerchantIds;
    private List<BrandModelDTO> brandModel;
    private Long companyId;
    /**
     * The paging values are boxed Integers with no default, so an unset page or page size is null
     * rather than 1 or 0; nothing here checks the range.
     */
    private Integer currentPage;
    private Long id;
    private String introduce;
    private Integer itemsPerPage;
    private String logUrl;
    private String name;
    /**
     * nameLan2 sits beside name as a second string; nothing here ties the two together or falls
     * back from one to the other.
     */
    private String nameLan2;
    /**
     * A Long that may be null; this class does not check it against id or against any stored row.
     */
    private Long parentId;
    private String sourceCountry;

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public List<BrandModelDTO> getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(List<BrandModelDTO> brandModel) {
        this.brandModel = brandModel;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLan2() {
        return nameLan2;
    }

    public void setNameLan2(String nameLan2) {
        this.nameLan2 = nameLan2;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getSourceCountry() {
        return sourceCountry;
    }

    public void setSourceCountry(String sourceCountry) {
        this.sourceCountry = sourceCountry;
    }
}

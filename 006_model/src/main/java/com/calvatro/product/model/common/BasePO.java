/*
 * Extends the same-named base class from the support package. It adds availability, soft-delete
 * and version fields, plus inputs used only for queries: the page number, the page size, and the
 * merchant and warehouse ids a caller may see. Plain accessors read and write each field without
 * checks, so nulls pass through unchanged.
 */
package com.calvatro.product.model.common;

import com.calvatro.db.annotation.Transient;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

/**
 * 商品中心持久对象的基类：公共字段，以及作为查询入参时的分页和数据权限（商家、仓库）条件。
 */
public class BasePO extends com.calvatro.project.support.base.model.BasePO {
    private static final long serialVersionUID = 1L;

    private Integer isAvailable;
    private Long isDeleted;
    private Integer versionNo;

    /** 查询页码 */
    @Transient
    private Integer currentPage;

    /** 每页条数 */
    @Transient
    private Integer itemsPerPage;

    /** 有权限的商家id */
    private List<Long> authMerchantIds;

    /** 有权限的仓库id */
    private List<Long> authWarehouseIds;

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    /**
     * There are two setIsDeleted overloads. This annotation tells Jackson to bind the JSON
     * property through the Long one, so a payload value lands here and not in the Integer variant.
     */
    @JsonSetter
    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * Widens an Integer to the stored Long for callers that hold an int code. For example, 1
     * becomes 1L, and null stays null instead of failing on unboxing.
     */
    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted == null ? null : isDeleted.longValue();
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

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public List<Long> getAuthWarehouseIds() {
        return authWarehouseIds;
    }

    public void setAuthWarehouseIds(List<Long> authWarehouseIds) {
        this.authWarehouseIds = authWarehouseIds;
    }
}

/*
 * Extends CategoryApplyPO, keeping all of that class's members, and adds text fields, time strings
 * and a creation-time range, merchant code and name, a list of apply ids, and paging values. It
 * declares its own serialVersionUID of 1L for Java serialization. Every added field starts null
 * and has a plain getter and setter.
 */
package com.calvatro.product.model.vo.mp.base;

import com.calvatro.product.model.po.mp.base.CategoryApplyPO;
import java.util.List;

public class CategoryApplyVO extends CategoryApplyPO {
    private static final long serialVersionUID = 1L;

    private String auditStatusText;
    /**
     * Raw List with no element type, so the compiler checks nothing about what goes in, and
     * readers get plain Object elements that they must cast.
     */
    private List authMerchantIds;
    private List<Long> categoryApplyIds;
    /**
     * createTimeStart and createTimeEnd are held as text; this class does no parsing or format
     * check and does not check that start comes before end.
     */
    private String createTimeEnd;
    private String createTimeStart;
    /**
     * createTimeStr and updateTimeStr are separate strings; nothing here derives them from other
     * time values or keeps them current.
     */
    private String createTimeStr;
    /**
     * Boxed paging values with no default; an unset page or page size stays null.
     */
    private Integer currentPage;
    /**
     * A single string that this class neither builds nor splits.
     */
    private String fullIdPath;
    private Integer itemsPerPage;
    private String merchantCode;
    private String merchantName;
    private String updateTimeStr;

    public String getAuditStatusText() {
        return auditStatusText;
    }

    public void setAuditStatusText(String auditStatusText) {
        this.auditStatusText = auditStatusText;
    }

    public List getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public List<Long> getCategoryApplyIds() {
        return categoryApplyIds;
    }

    public void setCategoryApplyIds(List<Long> categoryApplyIds) {
        this.categoryApplyIds = categoryApplyIds;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getFullIdPath() {
        return fullIdPath;
    }

    public void setFullIdPath(String fullIdPath) {
        this.fullIdPath = fullIdPath;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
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

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }
}

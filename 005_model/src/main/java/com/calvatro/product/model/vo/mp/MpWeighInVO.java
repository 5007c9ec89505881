/*
 * Holds filter and paging values as one serializable bean: a bar code, a brand id, a category id
 * list, a name, a code, a page and page size, export and scale types, merchant and store ids, and
 * a type. Setters assign without checks and getters return the stored values, so nothing is
 * defaulted or validated here.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.List;

public class MpWeighInVO implements Serializable {
    /**
     * The value is fixed at 1L, so streams written before a field is added can still be read, and
     * the added field reads back as null.
     */
    private static final long serialVersionUID = 1L;

    private String barCode;
    private Long brandId;
    /**
     * The list is stored by reference: the setter keeps the caller's list and the getter hands
     * back that same list, so edits made through either side show in both. A null list and an
     * empty list stay distinct.
     */
    private List<Long> categoryIds;
    private String chineseName;
    private String code;
    private Integer currentPage;
    /**
     * The integer codes exportType, scaleType and type have no named constants here, and the
     * setters accept any value, including null.
     */
    private Integer exportType;
    private Integer itemsPerPage;
    private Long merchantId;
    private Integer scaleType;
    private Long storeId;
    private Integer type;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getExportType() {
        return exportType;
    }

    public void setExportType(Integer exportType) {
        this.exportType = exportType;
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

    public Integer getScaleType() {
        return scaleType;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

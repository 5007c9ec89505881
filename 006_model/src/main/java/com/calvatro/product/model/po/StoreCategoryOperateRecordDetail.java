/*
 * Holds one store-and-category line tied to a recordId and a String batchNo, with an Integer
 * deletion flag; every field is plain and unchecked.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class StoreCategoryOperateRecordDetail extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * This is a String, matching the String batchNo on StoreCategoryOperateRecordPO, so the two
     * can be matched on it without conversion.
     */
    private String batchNo;
    private Long categoryId;
    private Integer isDeleted;
    private Long recordId;
    private Long storeId;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

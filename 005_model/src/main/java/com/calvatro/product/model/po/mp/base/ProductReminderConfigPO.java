/*
 * Carries one reminder configuration record: reminder words, category, medical type, status and a
 * deletion flag. It also carries the paging fields currentPage and itemsPerPage. Each accessor
 * only stores or returns its field, with no checks or defaults.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;

public class ProductReminderConfigPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long categoryId;
    /**
     * Both paging fields start null, and the setters accept zero or negative values, so any range
     * check has to happen where these values are used.
     */
    private Integer currentPage;
    /**
     * Typed Long here, while SuperscriptPO keeps its isDeleted as Integer; unboxing a null value
     * into a primitive throws NullPointerException.
     */
    private Long isDeleted;
    private Integer itemsPerPage;
    private Integer medicalType;
    private Integer status;
    /**
     * Free text is stored exactly as given, with no trimming, splitting or length limit.
     */
    private String reminderWords;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getReminderWords() {
        return reminderWords;
    }

    public void setReminderWords(String reminderWords) {
        this.reminderWords = reminderWords;
    }
}

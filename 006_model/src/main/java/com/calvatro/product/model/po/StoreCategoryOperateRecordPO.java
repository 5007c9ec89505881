/*
 * Describes one batch operation over stores for a category. It records who created it, the file it
 * came from (name and path), a status, an end time, a store count and a remark. It is a plain
 * holder: status values are not defined here, and storeCount is not computed from any list of
 * detail rows.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;
import java.util.Date;

public class StoreCategoryOperateRecordPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String batchNo;
    private Long categoryId;
    private String createUserName;
    private Date endTime;
    private String fileName;
    private String filePath;
    /**
     * isDeleted is a Long here, while StoreCategoryOperateRecordDetail types its flag as Integer,
     * so copying a value between them needs an explicit conversion.
     */
    private Long isDeleted;
    private String remark;
    private Integer status;
    /**
     * This Integer stays null until set; auto-unboxing a null count into an int throws
     * NullPointerException.
     */
    private Integer storeCount;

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

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(Integer storeCount) {
        this.storeCount = storeCount;
    }
}

/*
 * Holds one record keyed by id, with batch number, category id and name, creator, create and end
 * times, file name and path, remark, status and store count, in a serializable bean. Values are
 * stored and returned unchanged, with nothing derived or checked across fields.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.util.Date;

public class StoreCategoryOperateRecordVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String batchNo;
    private Long categoryId;
    private String categoryName;
    private String createUserName;
    /**
     * createTime and endTime are independent Dates that nothing orders. endTime stays null until
     * set, so a duration such as endTime minus createTime needs a null check first.
     */
    private Date createTime;
    private Date endTime;
    /**
     * File name and path are kept apart; neither is derived from the other, so changing one does
     * not update the other.
     */
    private String fileName;
    private String filePath;
    private String remark;
    private Integer status;
    /**
     * A boxed Integer that is null until set, so summing counts with + throws NullPointerException
     * on an unset record.
     */
    private Integer storeCount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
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

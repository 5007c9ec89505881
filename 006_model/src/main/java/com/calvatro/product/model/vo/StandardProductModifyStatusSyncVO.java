/*
 * Holds a Date, a remark, a Long sourceId, an Integer status and an updater name for one record.
 * It is a serializable bean whose accessors store and return values unchanged, so status stays
 * null until set.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.util.Date;

public class StandardProductModifyStatusSyncVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's Date object and the getter returns that same object, so
     * mutating either side changes the stored time.
     */
    private Date autiTime;
    private String remark;
    private Long sourceId;
    private Integer status;
    private String updateUserName;

    public Date getAutiTime() {
        return autiTime;
    }

    public void setAutiTime(Date autiTime) {
        this.autiTime = autiTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }
}

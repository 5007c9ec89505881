/*
 * Records a change against a code: the local data and the update data as strings, an audit time
 * and auditor name, a remark, status, source channel, availability and deletion flags and a
 * version number. Every accessor stores or returns its value as given, without checks or defaults.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;
import java.util.Date;

public class StandardProductChangeLogPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's Date object itself and the getter hands out that same object,
     * so a later setTime on either one changes this record's audit time.
     */
    private Date auditTime;
    private String auditUserName;
    private String code;
    private Integer isAvailable;
    private Integer isDeleted;
    /**
     * localData and updateData are separate strings; nothing in this class compares or merges
     * them.
     */
    private String localData;
    private String remark;
    /**
     * An Integer here, unlike the String sourceChannel of ProductSyncMonitorLogPO.
     */
    private Integer sourceChannel;
    private Integer status;
    private String updateData;
    private Integer versionNo;

    public Date getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getLocalData() {
        return localData;
    }

    public void setLocalData(String localData) {
        this.localData = localData;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(Integer sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUpdateData() {
        return updateData;
    }

    public void setUpdateData(String updateData) {
        this.updateData = updateData;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}

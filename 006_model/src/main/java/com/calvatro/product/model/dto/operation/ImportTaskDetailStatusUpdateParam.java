/*
 * Carries six nullable values for a task detail status change: the identifying taskId, storeId and
 * code, alongside status, processType and failReason.
 */
package com.calvatro.product.model.dto.operation;

import java.io.Serializable;

public class ImportTaskDetailStatusUpdateParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each of the six fields has the same name and type as a field of ImportTaskDetailDTO, so a
     * name-based property copy between the two maps all of them.
     */
    private String code;
    private String failReason;
    private Integer processType;
    private Integer status;
    private Long storeId;
    private Long taskId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }
}

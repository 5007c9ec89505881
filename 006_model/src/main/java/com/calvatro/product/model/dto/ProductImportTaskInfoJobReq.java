/*
 * Carries a time window, task ids and task type codes for a job request. It also exposes
 * DEFAULT_TASK_TYPES, a fixed list of two task type codes.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

public class ProductImportTaskInfoJobReq implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Built once, when the class is initialized, from the codes of STORE_IMPORT and
     * MULTI_MERCHANT_STORE_IMPORT. The unmodifiable wrapper rejects add, remove and set with
     * UnsupportedOperationException. Nothing in this class copies it into taskTypes, which stays
     * null until it is set.
     */
    public static final List<String> DEFAULT_TASK_TYPES = java.util.Collections.unmodifiableList(java.util.Arrays.asList(ody.soa.product.enums.TaskTypeEnum.STORE_IMPORT.getCode(), ody.soa.product.enums.TaskTypeEnum.MULTI_MERCHANT_STORE_IMPORT.getCode()));

    private Date beginTime;
    private Timestamp endTime;
    private List<Long> taskIds;
    private List<String> taskTypes;

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Timestamp getEndTime() {
        return endTime;
    }

    public void setEndTime(Timestamp endTime) {
        this.endTime = endTime;
    }

    public List<Long> getTaskIds() {
        return taskIds;
    }

    public void setTaskIds(List<Long> taskIds) {
        this.taskIds = taskIds;
    }

    public List<String> getTaskTypes() {
        return taskTypes;
    }

    public void setTaskTypes(List<String> taskTypes) {
        this.taskTypes = taskTypes;
    }
}

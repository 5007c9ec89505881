/*
 * Carries a time window, beginTime and endTime, plus lists of task ids and task type strings for a
 * job request.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

public class ProductDeleteTaskDetailJobReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date beginTime;
    /**
     * Declared as java.sql.Timestamp, while beginTime is a java.util.Date. A Timestamp can be
     * passed where a Date is expected, but not the reverse, and Timestamp.equals returns false
     * when given a plain Date.
     */
    private Timestamp endTime;
    private List<Long> taskIdList;
    private List<String> taskTypeList;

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

    public List<Long> getTaskIdList() {
        return taskIdList;
    }

    public void setTaskIdList(List<Long> taskIdList) {
        this.taskIdList = taskIdList;
    }

    public List<String> getTaskTypeList() {
        return taskTypeList;
    }

    public void setTaskTypeList(List<String> taskTypeList) {
        this.taskTypeList = taskTypeList;
    }
}

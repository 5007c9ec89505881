/*
 * Carries the inputs for a repair request: a startTime and an endTime as strings, an orderCode, a
 * pageSize, a taskUUID and a totalDay count.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;

public class StockRepairDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Held as text. Nothing here checks its format or its order against startTime, so any parsing
     * falls to the code that reads it.
     */
    private String endTime;
    private String orderCode;
    /**
     * Null until set; nothing here defaults it or rejects zero or negative values.
     */
    private Integer pageSize;
    private String startTime;
    private String taskUUID;
    private Integer totalDay;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTaskUUID() {
        return taskUUID;
    }

    public void setTaskUUID(String taskUUID) {
        this.taskUUID = taskUUID;
    }

    public Integer getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(Integer totalDay) {
        this.totalDay = totalDay;
    }
}

/*
 * Collects the filters, sorting and paging values for reading the detail rows of one task: a task
 * id, a status, a channel code, a time range, a sort field and order, a maximum id, and page
 * values. Every accessor stores or returns its field directly, with no defaults or validation.
 */
package com.calvatro.product.model.vo.operation;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class TaskDetailQueryVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * beginTime is a java.util.Date while endTime is a java.sql.Timestamp; because Timestamp
     * extends Date, setBeginTime also accepts a Timestamp, but setEndTime accepts only a
     * Timestamp.
     */
    private Date beginTime;
    private String channelCode;
    private Integer currentPage;
    private Timestamp endTime;
    private Integer itemsPerPage;
    /**
     * maxId sits alongside currentPage and itemsPerPage, and this class sets no rule about which
     * of them a reader uses.
     */
    private Long maxId;
    /**
     * sortField and sortOrder are free strings; nothing here restricts them to known columns or
     * directions.
     */
    private String sortField;
    private String sortOrder;
    private Integer status;
    private Long taskId;

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Timestamp getEndTime() {
        return endTime;
    }

    public void setEndTime(Timestamp endTime) {
        this.endTime = endTime;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Long getMaxId() {
        return maxId;
    }

    public void setMaxId(Long maxId) {
        this.maxId = maxId;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }
}

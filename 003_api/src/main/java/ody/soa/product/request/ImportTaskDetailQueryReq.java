/*
 * Serializable query holding a task id, a channel code and three ordering values: sortField,
 * sortOrder and maxId. It can be filled field by field through the setters, or through the
 * two-argument constructor for the task id and channel code.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class ImportTaskDetailQueryReq implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long taskId;
    private String sortField;
    private Long maxId;
    private String sortOrder;
    private String channelCode;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public Long getMaxId() {
        return maxId;
    }

    public void setMaxId(Long maxId) {
        this.maxId = maxId;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Declared explicitly because adding the two-argument constructor removes Java's implicit
     * no-argument one; without it, new ImportTaskDetailQueryReq() would no longer compile.
     */
    public ImportTaskDetailQueryReq() {
    }

    /**
     * Sets only taskId and channelCode; sortField, maxId and sortOrder stay null until their
     * setters run.
     */
    public ImportTaskDetailQueryReq(Long taskId, String channelCode) {
        this.taskId = taskId;
        this.channelCode = channelCode;
    }
}

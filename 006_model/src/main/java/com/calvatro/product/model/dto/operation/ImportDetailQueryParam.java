/*
 * Holds two paging values and two filters, a status and a taskId, for a paged query; all four
 * start null and nothing here supplies defaults.
 */
package com.calvatro.product.model.dto.operation;

import java.io.Serializable;

public class ImportDetailQueryParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * pageSize and pageStart are stored as given with no bounds check, so zero, negative or null
     * values reach whatever consumes them.
     */
    private Integer pageSize;
    private Integer pageStart;
    private Integer status;
    private Long taskId;

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageStart() {
        return pageStart;
    }

    public void setPageStart(Integer pageStart) {
        this.pageStart = pageStart;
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

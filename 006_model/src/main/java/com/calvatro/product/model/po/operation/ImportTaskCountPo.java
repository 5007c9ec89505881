/*
 * Pairs a task id with an Integer count; both start null and are set and read without checks.
 */
package com.calvatro.product.model.po.operation;

import com.calvatro.project.support.base.model.BasePO;

public class ImportTaskCountPo extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * count is boxed, so reading it into an int before it has been set throws
     * NullPointerException.
     */
    private Integer count;
    private Long taskId;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }
}

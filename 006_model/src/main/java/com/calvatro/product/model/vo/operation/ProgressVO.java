/*
 * Reports one task's progress as a task id, an integer status and a BigDecimal progress value,
 * with plain accessors.
 */
package com.calvatro.product.model.vo.operation;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProgressVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * No scale, rounding or range is applied here; the value is kept exactly as the caller sets
     * it.
     */
    private BigDecimal progress;
    private Integer status;
    private Long taskId;

    public BigDecimal getProgress() {
        return progress;
    }

    public void setProgress(BigDecimal progress) {
        this.progress = progress;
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

/*
 * Serializable request with a single task id field, set and read through plain accessors without
 * checks.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class ImportResultDownloadRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long taskId;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }
}

/*
 * Serializable holder for a single TaskStatusEnum value. The field stays null until setStatusEnum
 * runs, so readers must handle a missing status.
 */
package ody.soa.product.response;

import java.io.Serializable;
import ody.soa.product.enums.TaskStatusEnum;

public class ProgressResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private TaskStatusEnum statusEnum;

    public TaskStatusEnum getStatusEnum() {
        return statusEnum;
    }

    public void setStatusEnum(TaskStatusEnum statusEnum) {
        this.statusEnum = statusEnum;
    }
}

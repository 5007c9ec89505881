/*
 * Spring event carrying a task serial number as its source, plus a task type that selects how the
 * listener processes that batch of tasks.
 */
package com.calvatro.product.business.manage.event;

import org.springframework.context.ApplicationEvent;

public class MdtProductAutoDisposeEvent extends ApplicationEvent {
    private Integer taskType;
    public MdtProductAutoDisposeEvent(String serialNo, Integer taskType) {
        super(serialNo);
        this.taskType = taskType;
    }

    public Integer getTaskType() {
        return taskType;
    }
}

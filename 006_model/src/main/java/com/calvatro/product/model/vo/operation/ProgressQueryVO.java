/*
 * Wraps a list of task ids so progress for several tasks can be requested at once; the getter
 * hands back the stored list itself, or null if none was set.
 */
package com.calvatro.product.model.vo.operation;

import java.io.Serializable;
import java.util.List;

public class ProgressQueryVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> taskIdList;

    public List<Long> getTaskIdList() {
        return taskIdList;
    }

    public void setTaskIdList(List<Long> taskIdList) {
        this.taskIdList = taskIdList;
    }
}

/*
 * Serializable request holding a list of Long task IDs, stored and returned by reference without
 * validation.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ProgressRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> taskIdList;

    public List<Long> getTaskIdList() {
        return taskIdList;
    }

    public void setTaskIdList(List<Long> taskIdList) {
        this.taskIdList = taskIdList;
    }
}

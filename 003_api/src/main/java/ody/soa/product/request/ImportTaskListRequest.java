/*
 * Combines a list of TaskTypeEnum values with a source string and two Integers, pageNum and
 * pageSize, in a serializable request. The enum list is kept by reference as the caller built it.
 * Java serialization writes enum constants by name, so renaming a TaskTypeEnum constant breaks
 * reading back requests serialized under the old name.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.enums.TaskTypeEnum;

public class ImportTaskListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<TaskTypeEnum> taskTypeEnumList;
    private String source;
    private Integer pageNum;
    private Integer pageSize;

    public List<TaskTypeEnum> getTaskTypeEnumList() {
        return taskTypeEnumList;
    }

    public void setTaskTypeEnumList(List<TaskTypeEnum> taskTypeEnumList) {
        this.taskTypeEnumList = taskTypeEnumList;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}

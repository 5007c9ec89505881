package ody.soa.product.request;

import java.io.Serializable;
import ody.soa.product.enums.TaskTypeEnum;

public class StoreProductOperationImportRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private TaskTypeEnum taskTypeEnum;
    private byte[] content;

    public TaskTypeEnum getTaskTypeEnum() {
        return taskTypeEnum;
    }

    public void setTaskTypeEnum(TaskTypeEnum taskTypeEnum) {
        this.taskTypeEnum = taskTypeEnum;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}

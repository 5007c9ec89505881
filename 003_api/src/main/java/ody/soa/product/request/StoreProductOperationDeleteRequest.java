/*
 * Serializable delete-operation request listing codes, merchant ids and channels, together with
 * the creating user's name and two enum values for task source and task type. It only holds these
 * values; every field starts null and every setter stores its argument unchanged.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.enums.TaskSourceEnum;
import ody.soa.product.enums.TaskTypeEnum;
import ody.soa.product.model.org.ChannelDTO;

public class StoreProductOperationDeleteRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String createUserName;
    /**
     * The lists are kept by reference; an empty list and null are stored as different values.
     */
    private List<ChannelDTO> channelList;
    private List<String> codeList;
    /**
     * Java serialization writes enum fields by constant name, so renaming a TaskSourceEnum or
     * TaskTypeEnum constant breaks reading requests serialized earlier.
     */
    private TaskSourceEnum sourceEnum;
    private TaskTypeEnum taskTypeEnum;
    private List<Long> merchantIdList;

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public List<ChannelDTO> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelDTO> channelList) {
        this.channelList = channelList;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public TaskSourceEnum getSourceEnum() {
        return sourceEnum;
    }

    public void setSourceEnum(TaskSourceEnum sourceEnum) {
        this.sourceEnum = sourceEnum;
    }

    public TaskTypeEnum getTaskTypeEnum() {
        return taskTypeEnum;
    }

    public void setTaskTypeEnum(TaskTypeEnum taskTypeEnum) {
        this.taskTypeEnum = taskTypeEnum;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }
}

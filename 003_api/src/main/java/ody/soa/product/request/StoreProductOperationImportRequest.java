/*
 * Serializable import request that carries an uploaded file as raw bytes with its name, the task
 * type, the creating user, a source value, a checkOnly switch, and channel, merchant and store
 * lists. No parsing or checking happens here; each value is stored and returned exactly as set.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.enums.TaskTypeEnum;
import ody.soa.product.model.org.ChannelDTO;

public class StoreProductOperationImportRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private TaskTypeEnum taskTypeEnum;
    /**
     * The byte array is kept and returned by reference, not copied, so writing into the array
     * after setContent changes this request's content too. Java serialization writes the whole
     * array, so large files make the request large.
     */
    private byte[] content;
    // Copied by name onto the import task (StoreProductImportDTO), as the web import fills it.
    private String fileName;
    private String createUserName;
    private Integer source;
    /**
     * A Boolean object, so null is a third state besides true and false.
     */
    private Boolean checkOnly;
    private List<ChannelDTO> channelList;
    private List<Long> merchantIdList;
    private List<Long> storeIdList;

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Boolean getCheckOnly() {
        return checkOnly;
    }

    public void setCheckOnly(Boolean checkOnly) {
        this.checkOnly = checkOnly;
    }

    public List<ChannelDTO> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelDTO> channelList) {
        this.channelList = channelList;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }
}

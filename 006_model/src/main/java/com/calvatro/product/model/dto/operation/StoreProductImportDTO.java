/*
 * Gathers the inputs of a store product import: the task type, the file as a name, a path and an
 * open stream, the channel, merchant and store scope, a source code, a check-only flag and the
 * operator name. Unlike most DTOs shown alongside it, the class doesn't implement Serializable. It
 * also holds an InputStream, which generally can't be serialized.
 */
package com.calvatro.product.model.dto.operation;

import ody.soa.product.model.org.ChannelDTO;

import java.io.InputStream;
import java.util.List;

/**
 * 店铺商品导入任务入参：任务类型、文件及其内容、导入范围（渠道、商家、店铺）、来源和操作人。
 */
public class StoreProductImportDTO {

    /** 任务类型 */
    private String taskType;

    /** 文件名 */
    private String fileName;

    /** 文件地址 */
    private String filePath;

    /** 文件内容 */
    private InputStream contentStream;

    /** 导入的渠道 */
    private List<ChannelDTO> channelList;

    /** 导入的商家id */
    private List<Long> merchantIdList;

    /** 导入的店铺id */
    private List<Long> storeIdList;

    /** 来源 */
    private Integer source;

    /** 只校验不导入 */
    private Boolean checkOnly;

    /** 操作人 */
    private String createUserName;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * filePath and contentStream are set independently, and nothing here checks that the stream
     * holds that file's content.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns the same stream object that was set. Reading it consumes it, so a second reader sees
     * only what is left unless the stream supports mark and reset. This class never opens or
     * closes the stream.
     */
    public InputStream getContentStream() {
        return contentStream;
    }

    public void setContentStream(InputStream contentStream) {
        this.contentStream = contentStream;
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

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    /**
     * Boxed Boolean, so null is possible, and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean getCheckOnly() {
        return checkOnly;
    }

    public void setCheckOnly(Boolean checkOnly) {
        this.checkOnly = checkOnly;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }
}

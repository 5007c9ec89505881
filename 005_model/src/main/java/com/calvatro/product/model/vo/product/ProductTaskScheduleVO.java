/*
 * Describes one queued store product task for the Swagger API model: which merchant, store, SKU
 * and products it targets, the new value as text in modifyData, and processing state in status,
 * retry count, availability and version. All accessors only read or overwrite a field, so the
 * status changes and version increments that the field descriptions mention happen outside this
 * class.
 */
package com.calvatro.product.model.vo.product;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The description text is what Swagger shows for this model. It has no effect at runtime.
 */
@ApiModel(description = "门店通商品任务VO")
public class ProductTaskScheduleVO  extends BaseVO {

    /**
     * The task type and the changed value travel in separate fields. modifyData is always a
     * String, so its meaning and parsing depend on the taskType chosen by the caller.
     */
    @ApiModelProperty(name = "taskType", value = "任务类型 1.更新店铺商品上下架状态 2.更新店铺商品库存", example = "1")
    private Integer taskType;

    @ApiModelProperty(name = "serialNo", value = "流水号", example = "str")
    private String serialNo;

    @ApiModelProperty(name = "merchantId", value = "商家id", example = "1")
    private Long merchantId;

    /**
     * Unlike the other identifiers, which are Long, the SKU id is a String.
     */
    @ApiModelProperty(name = "skuId", value = "主数据标品id", example = "str")
    private String skuId;

    @ApiModelProperty(name = "storeId", value = "店铺id", example = "1")
    private Long storeId;

    @ApiModelProperty(name = "merchantProductId", value = "商家商品id", example = "1")
    private Long merchantProductId;

    @ApiModelProperty(name = "storeProductId", value = "店铺商品id", example = "1")
    private Long storeProductId;

    @ApiModelProperty(name = "modifyData", value = "修改的值", example = "str")
    private String modifyData;

    @ApiModelProperty(name = "channelCode", value = "渠道code", example = "str")
    private String channelCode;

    /**
     * The setter takes any Integer, so moving between the listed status codes is up to the code
     * that processes the task.
     */
    @ApiModelProperty(name = "taskStatus", value = "任务状态： 0-未处理 1-处理中 2-处理成功 3-处理失败", example = "1")
    private Integer taskStatus;

    /**
     * A nullable Integer with no default set here, so code that increments it must treat null as
     * zero.
     */
    @ApiModelProperty(name = "retryCount", value = "重试次数", example = "1")
    private Integer retryCount;

    @ApiModelProperty(name = "isAvailable", value = "是否可用:默认0否;1是", example = "1")
    private Integer isAvailable;

    /**
     * The per-update increment described here is not done by this class. The setter stores
     * whatever number it is given.
     */
    @ApiModelProperty(name = "versionNo", value = "版本号:默认0,每次更新+1", example = "1")
    private Integer versionNo;

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setModifyData(String modifyData) {
        this.modifyData = modifyData;
    }

    public String getModifyData() {
        return modifyData;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getVersionNo() {
        return versionNo;
    }
}

/*
 * Links a task id to a product, merchant and store id, with a channel code, an Integer status and
 * a failure reason, all stored as given.
 */
package com.calvatro.product.model.po.operation;

import com.calvatro.project.support.base.model.BasePO;

public class ImportTaskDetailPo extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String failReason;
    private Long merchantId;
    private Long productId;
    /**
     * status and failReason are set separately; nothing clears failReason when status changes, so
     * a reused instance can keep an old reason.
     */
    private Integer status;
    private Long storeId;
    /**
     * A Long like the taskId of ImportTaskCountPo, so records of the two classes can be matched
     * with equals on the same id.
     */
    private Long taskId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }
}

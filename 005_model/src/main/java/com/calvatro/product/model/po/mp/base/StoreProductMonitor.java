/*
 * Describes one monitored store product: its store, merchant and channel, and its internal,
 * merchant-product and third-party codes. It also holds a status, plus an error code and a failure
 * message. Every field is a plain nullable value, written and read through its setter and getter
 * with no cross-checks between fields.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.db.annotation.Column;
import com.calvatro.project.support.base.model.BasePO;

public class StoreProductMonitor extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * This internal code is separate from thirdProductCode and thirdMerchantProductCode, and
     * nothing here keeps the three in step.
     */
    private String code;
    /**
     * merchantProductId and productId are independent Long fields; setting one does not fill the
     * other.
     */
    private Long merchantProductId;
    private Integer status;
    private Long storeId;
    private String thirdMerchantProductCode;
    private String thirdProductCode;
    private Long productId;
    private Long merchantId;
    private String channelCode;
    /** The failure message, kept in error_desc, which the monitor page reads. */
    @Column("error_desc")
    private String failedMessage;
    /**
     * Stored apart from failedMessage, so a record can carry a code without a message or the
     * reverse, and setting status does not clear either of them.
     */
    private String errorCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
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

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public void setFailedMessage(String failedMessage) {
        this.failedMessage = failedMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}

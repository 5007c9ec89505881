/*
 * Holds fourteen values as a serializable bean: an add flag, four code strings, an error code and
 * a failure message, an id, a lock key, merchant, merchant product, product and store ids, and a
 * status. Every accessor is a direct read or write of its field.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class StoreProductMonitorVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Boolean has three states: true, false and null. Writing if (vo.getAdd()) throws
     * NullPointerException when the flag was never set, while Boolean.TRUE.equals(vo.getAdd())
     * treats null as false.
     */
    private Boolean add;
    private String channelCode;
    private String code;
    /**
     * errorCode and failedMessage are independent strings, so setting one does not set or clear
     * the other.
     */
    private String errorCode;
    private String failedMessage;
    private Long id;
    /**
     * lockKey is a plain string, and this class does not build, acquire or release any lock from
     * it.
     */
    private String lockKey;
    private Long merchantId;
    private Long merchantProductId;
    private Long productId;
    /**
     * This is an Integer status with no values defined here, so null and any number are accepted.
     */
    private Integer status;
    private Long storeId;
    /**
     * thirdMerchantProductCode and thirdProductCode are separate strings, and neither is derived
     * from the other.
     */
    private String thirdMerchantProductCode;
    private String thirdProductCode;

    public Boolean getAdd() {
        return add;
    }

    public void setAdd(Boolean add) {
        this.add = add;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public void setFailedMessage(String failedMessage) {
        this.failedMessage = failedMessage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLockKey() {
        return lockKey;
    }

    public void setLockKey(String lockKey) {
        this.lockKey = lockKey;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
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
}

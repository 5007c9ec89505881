/*
 * Logs one sync call with a third party for a merchant store. It keeps the raw request and
 * response text, the client IP, a status, a type and a sysSource code. Every accessor passes its
 * value straight through.
 */
package com.calvatro.product.model.po.product;

import com.calvatro.project.support.base.model.BasePO;

public class ThirdProductSyncLogPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String clientIp;
    private Long merchantId;
    /**
     * Request and response bodies are plain Strings with no size limit here, so a large payload is
     * held in memory whole.
     */
    private String requestData;
    private String responseData;
    /**
     * status, type and sysSource are bare Integers, and this class does not define what any of
     * their values mean.
     */
    private Integer status;
    private Long storeId;
    private Integer sysSource;
    private Integer type;

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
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

    public Integer getSysSource() {
        return sysSource;
    }

    public void setSysSource(Integer sysSource) {
        this.sysSource = sysSource;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

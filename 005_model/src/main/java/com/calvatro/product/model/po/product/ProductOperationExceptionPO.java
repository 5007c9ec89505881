/*
 * Records a failed product operation for a merchant's store. It holds the product code, the
 * exception message, the operation type, an operation count and a status. There is no logic beyond
 * the getters and setters.
 */
package com.calvatro.product.model.po.product;

import com.calvatro.project.support.base.model.BasePO;

public class ProductOperationExceptionPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * Held as a plain String with no length cap, so a long message is kept whole.
     */
    private String exceptionMessage;
    private Long merchantId;
    /**
     * A nullable Integer with no increment helper, so a caller that bumps it must handle null
     * first; null + 1 unboxes and throws NullPointerException.
     */
    private Integer operationCount;
    private Integer operationType;
    private Integer status;
    private Long storeId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getOperationCount() {
        return operationCount;
    }

    public void setOperationCount(Integer operationCount) {
        this.operationCount = operationCount;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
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
}

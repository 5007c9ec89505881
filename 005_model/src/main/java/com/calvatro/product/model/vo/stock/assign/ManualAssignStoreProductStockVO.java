/*
 * Holds the stock figures of one product in one store for a manual assignment task: the task,
 * merchant, channel, store and product identity, plus total, frozen and available quantities. It
 * is a plain mutable bean with no logic, so every field starts as null and each getter returns
 * exactly what its setter last stored.
 */
package com.calvatro.product.model.vo.stock.assign;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Without equals or hashCode overrides, two instances with the same field values are still
 * different objects in sets and as map keys.
 */
public class ManualAssignStoreProductStockVO implements Serializable {
    private Long taskId;
    private Long merchantId;
    private String channelCode;
    private Long storeId;
    private Long productId;
    private String thirdProductCode;
    /**
     * BigDecimal keeps quantities exact. The class never derives availableStockNum from stockNum
     * and freezeStockNum, so the three stay exactly as the caller set them.
     */
    private BigDecimal stockNum;
    private BigDecimal freezeStockNum;
    private BigDecimal availableStockNum;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }
}

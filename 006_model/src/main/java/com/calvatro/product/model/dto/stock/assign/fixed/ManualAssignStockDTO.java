/*
 * Carries one manual stock assignment: an amount, an assignType, and the channel, merchant,
 * product, store and task it applies to, plus two nested interfaces that have no members.
 */
package com.calvatro.product.model.dto.stock.assign.fixed;

import java.io.Serializable;
import java.math.BigDecimal;

public class ManualAssignStockDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A BigDecimal, so fractional amounts are possible, and nothing here rejects zero, negative or
     * null values.
     */
    private BigDecimal assignStockNum;
    /**
     * A bare Integer with no enum or range check.
     */
    private Integer assignType;
    private String channelCode;
    private Long merchantId;
    private Long productId;
    private Long storeId;
    private Long taskId;

    public BigDecimal getAssignStockNum() {
        return assignStockNum;
    }

    public void setAssignStockNum(BigDecimal assignStockNum) {
        this.assignStockNum = assignStockNum;
    }

    public Integer getAssignType() {
        return assignType;
    }

    public void setAssignType(Integer assignType) {
        this.assignType = assignType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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

    /**
     * AddProduct and AddStore declare nothing and no class here implements them, so they can serve
     * only as type tokens that other code names.
     */
    public static interface AddProduct {
    }

    public static interface AddStore {
    }
}

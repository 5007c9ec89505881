/*
 * Bundles the conditions for a product gross-profit monitoring query: a type, a single threshold,
 * a left and right threshold pair, and a channel code. It has no validation or logic, and every
 * field may stay null.
 */
package com.calvatro.product.model.dto.price;

import java.math.BigDecimal;

/**
 * 商品毛利监控条件
 */
public class ProductGrossProfitMonitorDTO {

    /**
     * Only an Integer code; this class neither checks nor interprets its value.
     */
    private Integer type;

    /**
     * Held alongside the left and right thresholds; nothing here decides which of them a reader
     * uses.
     */
    private BigDecimal threshold;

    /**
     * 左阈值
     */
    private BigDecimal leftThreshold;

    /**
     * 右阈值
     */
    private BigDecimal rightThreshold;

    /**
     * A single channel code, unlike the rule DTO, which holds a list.
     */
    private String channelCode;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public BigDecimal getThreshold() {
        return threshold;
    }

    public void setThreshold(BigDecimal threshold) {
        this.threshold = threshold;
    }

    public BigDecimal getLeftThreshold() {
        return leftThreshold;
    }

    public void setLeftThreshold(BigDecimal leftThreshold) {
        this.leftThreshold = leftThreshold;
    }

    public BigDecimal getRightThreshold() {
        return rightThreshold;
    }

    public void setRightThreshold(BigDecimal rightThreshold) {
        this.rightThreshold = rightThreshold;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}

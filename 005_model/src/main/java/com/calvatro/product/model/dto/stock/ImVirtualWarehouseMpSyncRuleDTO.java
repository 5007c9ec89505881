/*
 * Describes one rule linking a merchant's mpId to a virtual warehouse, a store and a channel code,
 * with an assign type and value, an alarm value and two hold settings. Every field is a boxed or
 * reference type with a plain getter and setter, so any of them may be null, and nothing here
 * relates assignValue to alarmValue.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;

public class ImVirtualWarehouseMpSyncRuleDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private Long mpId;
    private Long virtualWarehouseId;
    private Long storeId;
    private String channelCode;
    private Integer assignType;
    /**
     * Written with full java.math names instead of an import; it is the same BigDecimal used
     * elsewhere in this package, so values keep their scale and 10 and 10.0 differ under equals.
     */
    private java.math.BigDecimal assignValue;
    private java.math.BigDecimal alarmValue;
    /**
     * Integer rather than boolean, so it accepts null and any int, not just two states.
     */
    private Integer isNeedHold;
    private Integer holdLevel;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(Long virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getAssignType() {
        return assignType;
    }

    public void setAssignType(Integer assignType) {
        this.assignType = assignType;
    }

    public java.math.BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(java.math.BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public java.math.BigDecimal getAlarmValue() {
        return alarmValue;
    }

    public void setAlarmValue(java.math.BigDecimal alarmValue) {
        this.alarmValue = alarmValue;
    }

    public Integer getIsNeedHold() {
        return isNeedHold;
    }

    public void setIsNeedHold(Integer isNeedHold) {
        this.isNeedHold = isNeedHold;
    }

    public Integer getHoldLevel() {
        return holdLevel;
    }

    public void setHoldLevel(Integer holdLevel) {
        this.holdLevel = holdLevel;
    }
}

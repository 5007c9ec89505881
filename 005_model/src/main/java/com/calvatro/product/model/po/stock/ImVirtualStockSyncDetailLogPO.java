/*
 * Records what a single virtual stock sync pushed for one shop stock entry: the available
 * quantity, the running total, how it was assigned and at what ratio, the alarm value, hold
 * settings, rule type and the resulting status and message. It is a flat log row: every accessor
 * reads or writes one field, and nothing is calculated or validated.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;

public class ImVirtualStockSyncDetailLogPO extends BasePO {

    private static final long serialVersionUID = 8167347056434138616L;
    /**
     * Links this detail row to its parent sync log by id only.
     */
    private Long virtualSyncLogId;
    /**
     * 本次同步的可用库存数
     */
    private BigDecimal availableStockNum;
    /**
     * 店铺库存ID
     */
    private Long shopStockId;
    /**
     * 分配类型
     */
    private Integer assignType;
    /**
     * 分配比例值
     */
    private BigDecimal assignValue;
    /**
     * 本次同步总可用库存数（这个和availableStockNum对应，不过是到目前为止，所有这个商品的总库存数）
     */
    private BigDecimal syncTotalStockNum;
    /**
     * 预警值
     */
    private BigDecimal alarmValue;
    /**
     * 对于虚拟库存不足的，是否需要占库，0不需要，1需要
     */
    private Integer isNeedHold;
    /**
     * 占库级别
     */
    private Integer holdLevel;
    /**
     * 已同步库存/未同步库存;等等
     */
    private String syncStatus;

    /**
     * 同步说明
     */
    private String syncMessage;
    /**
     * 库存同步规则类型 1-按仓库同步 2-按省市区
     */
    private Integer syncRuleType;

    public Integer getSyncRuleType() {
        return syncRuleType;
    }

    /**
     * Any Integer is accepted, so null and values other than the two documented rule types pass
     * through unchanged.
     */
    public void setSyncRuleType(Integer syncRuleType) {
        this.syncRuleType = syncRuleType;
    }

    public Long getVirtualSyncLogId() {
        return virtualSyncLogId;
    }

    public void setVirtualSyncLogId(Long virtualSyncLogId) {
        this.virtualSyncLogId = virtualSyncLogId;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    public Long getShopStockId() {
        return shopStockId;
    }

    public void setShopStockId(Long shopStockId) {
        this.shopStockId = shopStockId;
    }

    public Integer getAssignType() {
        return assignType;
    }

    public void setAssignType(Integer assignType) {
        this.assignType = assignType;
    }

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public BigDecimal getSyncTotalStockNum() {
        return syncTotalStockNum;
    }

    /**
     * Stored as supplied; the class does not add availableStockNum to any previous total.
     */
    public void setSyncTotalStockNum(BigDecimal syncTotalStockNum) {
        this.syncTotalStockNum = syncTotalStockNum;
    }

    public BigDecimal getAlarmValue() {
        return alarmValue;
    }

    public void setAlarmValue(BigDecimal alarmValue) {
        this.alarmValue = alarmValue;
    }

    public Integer getIsNeedHold() {
        return isNeedHold;
    }

    /**
     * Uses 0 and 1 in an Integer rather than a boolean, so null is a third possible state that
     * callers have to handle.
     */
    public void setIsNeedHold(Integer isNeedHold) {
        this.isNeedHold = isNeedHold;
    }

    public Integer getHoldLevel() {
        return holdLevel;
    }

    public void setHoldLevel(Integer holdLevel) {
        this.holdLevel = holdLevel;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    /**
     * syncStatus is free text, not a code, so comparisons depend on the exact string the writer
     * used.
     */
    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getSyncMessage() {
        return syncMessage;
    }

    public void setSyncMessage(String syncMessage) {
        this.syncMessage = syncMessage;
    }
}

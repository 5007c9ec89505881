/*
 * Holds one stock sync rule for a product in a virtual warehouse. The rule names the merchant,
 * virtual warehouse, product, store or platform and channel it applies to. It sets how stock is
 * assigned, fixed amount or percentage per the field comment, along with an alarm value and hold
 * settings. The class has no logic: every setter stores its argument unchanged, and no value is
 * checked or related to another here.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;

/**
 * (ImVirtualWarehouseMpSyncRule)实体类
 *
 */
public class ImVirtualWarehouseMpSyncRulePO extends BasePO {

    
    /** 商家Id */
    private Long merchantId;

    /** 虚拟仓库ID */
    private Long virtualWarehouseId;

    /** 商品ID */
    private Long mpId;

    /** 平台OR门店ID */
    private Long storeId;

    /** 业务渠道 */
    private String channelCode;

    /** 同步类型 1：固定数量 2：百分比 */
    private Integer assignType;

    /** 同步参数 */
    private BigDecimal assignValue;

    /** 预警同步数 */
    private BigDecimal alarmValue;

    /** 是否需要针对会立即锁货平台商品进行分配 0:否  1：是 */
    private Integer isNeedHold;

    /** 立即锁货平台商品实际库存占比 */
    private Integer holdLevel;

    public Long getMerchantId() {
        return merchantId;
    }

    /**
     * 设置商家Id
     * 
     * @param merchantId
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    /**
     * 设置虚拟仓库ID
     * 
     * @param virtualWarehouseId
     */
    public void setVirtualWarehouseId(Long virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }

    public Long getMpId() {
        return mpId;
    }

    /**
     * 设置商品ID
     * 
     * @param mpId
     */
    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getStoreId() {
        return storeId;
    }

    /**
     * 设置平台OR门店ID
     * 
     * @param storeId
     */
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    /**
     * 设置业务渠道
     * 
     * @param channelCode
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getAssignType() {
        return assignType;
    }

    /**
     * 设置同步类型 1：固定数量 2：百分比
     * 
     * @param assignType
     */
    public void setAssignType(Integer assignType) {
        this.assignType = assignType;
    }

    /**
     * assignValue only makes sense together with assignType, which says whether it is a count or a
     * percentage; nothing in this class ties the two together or rejects a mismatch.
     */
    public BigDecimal getAssignValue() {
        return assignValue;
    }

    /**
     * 设置同步参数
     * 
     * @param assignValue
     */
    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    /**
     * As a BigDecimal like assignValue, the alarm value can hold fractional amounts.
     */
    public BigDecimal getAlarmValue() {
        return alarmValue;
    }

    /**
     * 设置预警同步数
     * 
     * @param alarmValue
     */
    public void setAlarmValue(BigDecimal alarmValue) {
        this.alarmValue = alarmValue;
    }

    /**
     * The hold flag is an Integer, not a Boolean, so besides 0 and 1 it can be null when unset.
     */
    public Integer getIsNeedHold() {
        return isNeedHold;
    }

    /**
     * 设置是否需要针对会立即锁货平台商品进行分配 0:否  1：是
     * 
     * @param isNeedHold
     */
    public void setIsNeedHold(Integer isNeedHold) {
        this.isNeedHold = isNeedHold;
    }

    /**
     * holdLevel is an Integer, unlike the BigDecimal assign and alarm values, so this share can
     * only hold whole numbers.
     */
    public Integer getHoldLevel() {
        return holdLevel;
    }

    /**
     * 设置立即锁货平台商品实际库存占比
     * 
     * @param holdLevel
     */
    public void setHoldLevel(Integer holdLevel) {
        this.holdLevel = holdLevel;
    }
}

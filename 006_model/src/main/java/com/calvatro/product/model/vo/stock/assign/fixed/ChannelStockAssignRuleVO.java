/*
 * Represents one stock assignment rule for a store on a channel: location and ownership details,
 * who last updated it and when, and the rule itself as a mode, a type, a BigDecimal value and a
 * status. It is a serializable bean with direct accessors and no logic, so nothing here checks
 * that the mode, type and value fit together or that names match their ids.
 */
package com.calvatro.product.model.vo.stock.assign.fixed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ChannelStockAssignRuleVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String channelName;
    private Long merchantId;
    private String merchantName;
    /**
     * permission is a Boolean wrapper that starts as null; callers that read it as a primitive
     * must handle null first, or unboxing throws.
     */
    private Boolean permission;
    private String storeCode;
    private Long storeId;
    private String storeName;
    /**
     * updateTime, updateUserid and updateUsername are plain fields; setting any other field leaves
     * them untouched, so the code that saves a change must fill them itself.
     */
    private Date updateTime;
    private Long updateUserid;
    private String updateUsername;
    private Long id;
    /**
     * assignMode and assignType are raw Integer codes whose values are neither defined nor
     * range-checked in this class.
     */
    private Integer assignMode;
    private Integer assignType;
    /**
     * assignValue is kept as a BigDecimal at whatever scale the caller gives; no rounding or sign
     * check is applied here.
     */
    private BigDecimal assignValue;
    private Integer status;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Boolean getPermission() {
        return permission;
    }

    public void setPermission(Boolean permission) {
        this.permission = permission;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Returns the stored mutable Date object itself, so changing it through the returned reference
     * also changes this rule.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateUserid() {
        return updateUserid;
    }

    public void setUpdateUserid(Long updateUserid) {
        this.updateUserid = updateUserid;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAssignMode() {
        return assignMode;
    }

    public void setAssignMode(Integer assignMode) {
        this.assignMode = assignMode;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

/*
 * Serializable result bean for one relation row, holding the product code, store, warehouse,
 * merchant and channel references, an assignValue, flags, and create and update times. Each
 * accessor stores or returns its value unchanged.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ThirdProductCodeRelationListResultVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * storeId is a String here, while ThirdProductCodeRelationAddVO holds storeId as a Long, so
     * values copied between the two need an explicit conversion.
     */
    private String storeId;
    /**
     * channelCodeStr and channelCode are independent Strings; nothing here derives one from the
     * other.
     */
    private String channelCodeStr;
    private String storeName;
    private Long id;
    /**
     * assignValue is a BigDecimal; use compareTo to test amounts for equality, as equals also
     * compares scale.
     */
    private BigDecimal assignValue;
    private String channelCode;
    /**
     * isExclusive and status are Integers, whereas ThirdProductCodeRelationAddVO uses Booleans;
     * copying across needs a mapping, and an unset value is null.
     */
    private Integer isExclusive;
    private Long merchantId;
    private Integer status;
    private String thirdProductCode;
    private Long warehouseId;
    /**
     * createTime and updateTime are mutable Date objects kept by reference, and no order between
     * them is checked.
     */
    private Date createTime;
    private Date updateTime;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getChannelCodeStr() {
        return channelCodeStr;
    }

    public void setChannelCodeStr(String channelCodeStr) {
        this.channelCodeStr = channelCodeStr;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(Integer isExclusive) {
        this.isExclusive = isExclusive;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Describes one sync rule that links a virtual warehouse to a warehouse and an mpId, under a
 * merchant, store and channel. Each of these is given by id and, where present, by code and name.
 * It also carries authMerchantIds, a merchant id list separate from the single merchantId, and an
 * isAvailable flag kept as an Integer. All seventeen fields are nullable and are set or read
 * through direct accessors without checks.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.util.List;

public class ImVirtualWarehouseMpSyncRuleVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's list, not a copy; the list may be null, empty, or contain
     * merchantId itself, and nothing here checks any of these cases.
     */
    private List<Long> authMerchantIds;
    private String channelCode;
    private Long id;
    /**
     * Integer rather than Boolean, so its allowed values are not fixed here; null, 0, 1 and any
     * other number are all stored alike.
     */
    private Integer isAvailable;
    private Long merchantId;
    private String merchantName;
    private String mpCode;
    private Long mpId;
    private String mpName;
    private String storeCode;
    private Long storeId;
    private String storeName;
    /**
     * virtualWarehouseId and warehouseId are two independent Long fields; setting one never
     * changes the other.
     */
    private Long virtualWarehouseId;
    private String warehouseCode;
    private Long warehouseId;
    private String warehouseName;
    /**
     * An Integer whose values are not checked here, so a null stays null and is not replaced by a
     * default.
     */
    private Integer warehouseType;

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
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

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getMpName() {
        return mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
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

    public Long getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(Long virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }
}

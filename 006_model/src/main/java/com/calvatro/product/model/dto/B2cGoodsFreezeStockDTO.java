/*
 * Serializable row of stock figures for one goods entry in one channel and store of a merchant,
 * keyed by thirdMerchantProductCode. Quantities come in three families: plain, thirdCode and
 * virtual. Each family has its own total, frozen and available figures where present. Two Integer
 * flags each travel with a String display twin. The class only stores values and no setter derives
 * one figure or twin from another, so whoever fills it must keep them consistent.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class B2cGoodsFreezeStockDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Quantities are BigDecimal, so compare them with compareTo. equals treats 1.0 and 1.00 as
     * different, while compareTo returns 0 for them.
     */
    private BigDecimal availableStock;
    /**
     * The channel, the merchant and the store each carry an identifier plus a separate name field.
     * Setting one never updates the other.
     */
    private String channelCode;
    private String channelName;
    private BigDecimal freezeStock;
    private Long id;
    /**
     * This numeric flag has a String twin just below. The setters are independent, so changing
     * isSyncStock leaves isSyncStockStr as it was until that is set too.
     */
    private Integer isSyncStock;
    private String isSyncStockStr;
    /**
     * Paired the same way as isSyncStock: isSysVirtualStockStr must be set separately to stay in
     * step.
     */
    private Integer isSysVirtualStock;
    private String isSysVirtualStockStr;
    private Long merchantId;
    private String merchantName;
    private Long storeId;
    private String storeName;
    /**
     * The thirdCode family has total, frozen and available figures. The plain family above has
     * only available and frozen, with no total field.
     */
    private BigDecimal thirdCodeAvailableStock;
    private BigDecimal thirdCodeFreezeStock;
    private BigDecimal thirdCodeStock;
    private String thirdMerchantProductCode;
    /**
     * The virtual family mirrors the thirdCode one with three figures. None is computed from the
     * others, so available need not equal total minus frozen unless the filler makes it so.
     */
    private BigDecimal virtualAvailableStock;
    private BigDecimal virtualFreezeStock;
    private BigDecimal virtualStock;

    public BigDecimal getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(BigDecimal availableStock) {
        this.availableStock = availableStock;
    }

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

    public BigDecimal getFreezeStock() {
        return freezeStock;
    }

    public void setFreezeStock(BigDecimal freezeStock) {
        this.freezeStock = freezeStock;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsSyncStock() {
        return isSyncStock;
    }

    public void setIsSyncStock(Integer isSyncStock) {
        this.isSyncStock = isSyncStock;
    }

    public String getIsSyncStockStr() {
        return isSyncStockStr;
    }

    public void setIsSyncStockStr(String isSyncStockStr) {
        this.isSyncStockStr = isSyncStockStr;
    }

    public Integer getIsSysVirtualStock() {
        return isSysVirtualStock;
    }

    public void setIsSysVirtualStock(Integer isSysVirtualStock) {
        this.isSysVirtualStock = isSysVirtualStock;
    }

    public String getIsSysVirtualStockStr() {
        return isSysVirtualStockStr;
    }

    public void setIsSysVirtualStockStr(String isSysVirtualStockStr) {
        this.isSysVirtualStockStr = isSysVirtualStockStr;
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

    public BigDecimal getThirdCodeAvailableStock() {
        return thirdCodeAvailableStock;
    }

    public void setThirdCodeAvailableStock(BigDecimal thirdCodeAvailableStock) {
        this.thirdCodeAvailableStock = thirdCodeAvailableStock;
    }

    public BigDecimal getThirdCodeFreezeStock() {
        return thirdCodeFreezeStock;
    }

    public void setThirdCodeFreezeStock(BigDecimal thirdCodeFreezeStock) {
        this.thirdCodeFreezeStock = thirdCodeFreezeStock;
    }

    public BigDecimal getThirdCodeStock() {
        return thirdCodeStock;
    }

    public void setThirdCodeStock(BigDecimal thirdCodeStock) {
        this.thirdCodeStock = thirdCodeStock;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getVirtualAvailableStock() {
        return virtualAvailableStock;
    }

    public void setVirtualAvailableStock(BigDecimal virtualAvailableStock) {
        this.virtualAvailableStock = virtualAvailableStock;
    }

    public BigDecimal getVirtualFreezeStock() {
        return virtualFreezeStock;
    }

    public void setVirtualFreezeStock(BigDecimal virtualFreezeStock) {
        this.virtualFreezeStock = virtualFreezeStock;
    }

    public BigDecimal getVirtualStock() {
        return virtualStock;
    }

    public void setVirtualStock(BigDecimal virtualStock) {
        this.virtualStock = virtualStock;
    }
}

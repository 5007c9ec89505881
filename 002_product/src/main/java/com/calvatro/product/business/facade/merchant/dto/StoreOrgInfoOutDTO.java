/*
 * Plain serializable carrier with no logic, holding a store's identity, its merchant id, one
 * channel code and name, pricing values, a warehouse type and a list of channel details. Every
 * field is nullable and is reached only through its getter and setter. The setters store the
 * references they are given, so the list is shared with whoever passed it in.
 */
package com.calvatro.product.business.facade.merchant.dto;

import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A store with its merchant and channel, as the merchant system answers it.
 */
public class StoreOrgInfoOutDTO implements Serializable {

    /**
     * The fixed 1L keeps Java serialization accepting older serialized forms after fields are
     * added or removed.
     */
    private static final long serialVersionUID = 1L;

    private Long storeId;

    private String storeCode;

    private String storeName;

    private Long merchantId;

    private String channelCode;

    private String channelName;

    /**
     * BigDecimal keeps the coefficient exact. Multiplying a price by it does not pick up the
     * binary rounding that double would add.
     */
    private BigDecimal priceCoefficient;

    /**
     * Both this and warehouseType are boxed, so an absent value stays null, and comparing it with
     * == against an int unboxes it and throws NullPointerException.
     */
    private Integer pricingMode;

    private Integer warehouseType;

    /**
     * For this object to go through Java serialization, the list and each ChannelInfoOutDTO in it
     * must be serializable too.
     */
    private List<ChannelInfoOutDTO> channelInfoList;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public BigDecimal getPriceCoefficient() {
        return priceCoefficient;
    }

    public void setPriceCoefficient(BigDecimal priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public Integer getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(Integer pricingMode) {
        this.pricingMode = pricingMode;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public List<ChannelInfoOutDTO> getChannelInfoList() {
        return channelInfoList;
    }

    /**
     * No copy is made, so a caller that changes the list afterwards changes what this object
     * holds.
     */
    public void setChannelInfoList(List<ChannelInfoOutDTO> channelInfoList) {
        this.channelInfoList = channelInfoList;
    }
}

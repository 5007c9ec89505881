/*
 * Holds eleven serializable properties: nine Strings and two Long identifiers. Plain getters and
 * setters pass values through without checks. No method relates the merchant fields to the store
 * fields.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;

public class DeletedProductDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String channelName;
    /**
     * duplicateSku is a single String; the class does not split, parse or deduplicate its content.
     */
    private String duplicateSku;
    private String merchantCode;
    private Long merchantId;
    private String merchantName;
    /**
     * merchantProductApproaches and storeProductApproaches are free-form Strings that the class
     * neither parses nor checks against each other.
     */
    private String merchantProductApproaches;
    private String storeCode;
    /**
     * Boxed Long, so null when never set; nothing here checks that storeId, storeCode and
     * storeName describe the same entry.
     */
    private Long storeId;
    private String storeName;
    private String storeProductApproaches;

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

    public String getDuplicateSku() {
        return duplicateSku;
    }

    public void setDuplicateSku(String duplicateSku) {
        this.duplicateSku = duplicateSku;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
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

    public String getMerchantProductApproaches() {
        return merchantProductApproaches;
    }

    public void setMerchantProductApproaches(String merchantProductApproaches) {
        this.merchantProductApproaches = merchantProductApproaches;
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

    public String getStoreProductApproaches() {
        return storeProductApproaches;
    }

    public void setStoreProductApproaches(String storeProductApproaches) {
        this.storeProductApproaches = storeProductApproaches;
    }
}

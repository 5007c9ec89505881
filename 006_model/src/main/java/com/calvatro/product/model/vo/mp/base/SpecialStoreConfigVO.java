/*
 * Joins merchant, store and channel details in one row: ids and names for the merchant and the
 * store, a storeCode, a channelName, its own id and a numeric businessType. The names sit beside
 * the ids as plain copies; nothing in this class looks them up or keeps them matching.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;

public class SpecialStoreConfigVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelName;
    /**
     * merchantId and storeId are independent Longs; nothing here checks that the store belongs to
     * the merchant.
     */
    private Long merchantId;
    private String merchantName;
    private String storeCode;
    private Long storeId;
    private String storeName;
    private Long id;
    /**
     * Boxed Integer code, null until set, with no range check.
     */
    private Integer businessType;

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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }
}

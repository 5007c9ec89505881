/*
 * Serializable bean that carries one store-level virtual stock configuration row. It holds a
 * record id and the creating user's id, plus channel, merchant and store identifiers, each paired
 * with a display name. Every field is a nullable wrapper with a plain getter and setter, so
 * instances can be filled field by field in any order. Nothing here is validated or derived.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;

public class StoreVirtualStockConfigDTO implements Serializable {
    /**
     * Fixing the UID at 1 stops the JVM from computing one from the class shape, so adding a field
     * later still lets older serialized instances load, with the new field left null.
     */
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String channelName;
    private Long createUserid;
    /**
     * A Boolean wrapper rather than a boolean, so it has three states, and null (never set) is
     * distinct from false. Unboxing it directly in a condition throws NullPointerException when it
     * is null.
     */
    private Boolean createdByCurrentUser;
    private Long id;
    private Long merchantId;
    private String merchantName;
    private Long storeId;
    private String storeName;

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

    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    public Boolean getCreatedByCurrentUser() {
        return createdByCurrentUser;
    }

    public void setCreatedByCurrentUser(Boolean createdByCurrentUser) {
        this.createdByCurrentUser = createdByCurrentUser;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}

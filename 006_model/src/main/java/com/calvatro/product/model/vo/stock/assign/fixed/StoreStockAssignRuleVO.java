/*
 * A serializable bean for one stock assign rule of a store product and channel. It holds the
 * rule's ids, assign type and value, status and last update. Beside them it keeps display names
 * and codes for the channel, merchant, store and product. It has no logic: every field is set and
 * read through its own accessor pair, and any of them may be null.
 */
package com.calvatro.product.model.vo.stock.assign.fixed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class StoreStockAssignRuleVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each name here is stored apart from its code or id (channelName and channelCode,
     * merchantName and merchantId, storeName and storeId), so setting one never changes the other.
     */
    private String channelName;
    private String chineseName;
    private String merchantName;
    private String storeCode;
    private Long storeId;
    private String storeName;
    private String thirdProductCode;
    private String thirdSkuId;
    private Long id;
    private Long merchantId;
    private String channelCode;
    private Long productId;
    private Integer assignType;
    /**
     * BigDecimal keeps the value exact, but equals also compares scale, so 100 and 100.00 differ
     * unless compared with compareTo.
     */
    private BigDecimal assignValue;
    /**
     * Boxed, so null means unset; unboxing a null status into an int throws NullPointerException.
     */
    private Integer status;
    private Long updateUserid;
    private String updateUsername;
    private Date updateTime;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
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

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getThirdSkuId() {
        return thirdSkuId;
    }

    public void setThirdSkuId(String thirdSkuId) {
        this.thirdSkuId = thirdSkuId;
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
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

    /**
     * Returns the stored Date itself, which is mutable, so a caller who changes it also changes
     * this bean.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}

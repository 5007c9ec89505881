package com.calvatro.product.model.vo.operation;

import java.io.Serializable;

/**
 * Holds one product audit record for display or transfer: identifiers for the record, its store,
 * its merchant and a referenced item, together with names, a title, a picture address and a
 * status. It is a plain serializable bean whose accessors read and write fields directly, and
 * nothing in it derives one field from another.
 */
public class ProductAuditVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * auditStatus and auditStatusName are separate fields, and no code here keeps the name in step
     * with the code, so a caller that changes one must also set the other.
     */
    private Integer auditStatus;
    private String auditStatusName;
    private String brandName;
    /**
     * channelCode and channelName are likewise stored independently; setting the code neither
     * looks up nor clears the name.
     */
    private String channelCode;
    private String channelName;
    private String mainPictureUrl;
    /**
     * The merchantId/merchantName and storeId/storeName pairs follow the same rule: each id and
     * its name are set on their own.
     */
    private Long merchantId;
    private String merchantName;
    private String productTitle;
    private Long refId;
    private Long storeId;
    private String storeName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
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

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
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

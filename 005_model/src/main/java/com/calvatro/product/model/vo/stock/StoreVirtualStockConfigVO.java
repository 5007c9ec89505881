/*
 * Serializable bean for one configuration with an id, merchant and store ids, a channel code, a
 * comment, image strings, a time window and a list of StoreVirtualStockConfigDetailVO entries.
 * Accessors store and return every value unchanged.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.util.List;

public class StoreVirtualStockConfigVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * auditImages and the detail list are held by reference; changes the caller makes to either
     * list after setting it are visible through the getters.
     */
    private List<String> auditImages;
    private String channelCode;
    private String comment;
    /**
     * The time window is kept as two Strings, so no date parsing or ordering check happens here;
     * an end earlier than the begin is stored as given.
     */
    private String effectiveTimeBegin;
    private String effectiveTimeEnd;
    private Long id;
    private Long merchantId;
    private Long storeId;
    /**
     * May be null or empty; nothing here ensures there is at least one detail entry.
     */
    private List<StoreVirtualStockConfigDetailVO> storeVirtualStockConfigDetailVOS;

    public List<String> getAuditImages() {
        return auditImages;
    }

    public void setAuditImages(List<String> auditImages) {
        this.auditImages = auditImages;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEffectiveTimeBegin() {
        return effectiveTimeBegin;
    }

    public void setEffectiveTimeBegin(String effectiveTimeBegin) {
        this.effectiveTimeBegin = effectiveTimeBegin;
    }

    public String getEffectiveTimeEnd() {
        return effectiveTimeEnd;
    }

    public void setEffectiveTimeEnd(String effectiveTimeEnd) {
        this.effectiveTimeEnd = effectiveTimeEnd;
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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<StoreVirtualStockConfigDetailVO> getStoreVirtualStockConfigDetailVOS() {
        return storeVirtualStockConfigDetailVOS;
    }

    public void setStoreVirtualStockConfigDetailVOS(List<StoreVirtualStockConfigDetailVO> storeVirtualStockConfigDetailVOS) {
        this.storeVirtualStockConfigDetailVOS = storeVirtualStockConfigDetailVOS;
    }
}

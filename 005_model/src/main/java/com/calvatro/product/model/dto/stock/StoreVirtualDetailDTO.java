/*
 * Holds one store's virtual detail record: id, store and merchant ids and names, an effective time
 * window and flag, a comment, audit image strings and a list of product detail entries. It is a
 * mutable serializable bean; lists are stored by reference and times as raw strings.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.util.List;

public class StoreVirtualDetailDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> auditImages;
    private String comment;
    /**
     * Both effective times are Strings, so no format or ordering is checked here; an end earlier
     * than its begin is stored as given, and string comparison orders them correctly only when
     * both share a fixed-width format.
     */
    private String effectiveTimeBegin;
    private String effectiveTimeEnd;
    private Long id;
    /**
     * Boxed and independent of the time window, so it can be set while the window is absent, or
     * the reverse.
     */
    private Integer isEffective;
    private Long merchantId;
    private String merchantName;
    /**
     * Serializing this object also writes each list element, so every element must be serializable
     * or ObjectOutputStream throws NotSerializableException.
     */
    private List<QueryStoreVirtualProductDetailDTO> queryStoreVirtualProductDetailDTOS;
    private Long storeId;
    private String storeName;

    public List<String> getAuditImages() {
        return auditImages;
    }

    public void setAuditImages(List<String> auditImages) {
        this.auditImages = auditImages;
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

    public Integer getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(Integer isEffective) {
        this.isEffective = isEffective;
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

    public List<QueryStoreVirtualProductDetailDTO> getQueryStoreVirtualProductDetailDTOS() {
        return queryStoreVirtualProductDetailDTOS;
    }

    public void setQueryStoreVirtualProductDetailDTOS(List<QueryStoreVirtualProductDetailDTO> queryStoreVirtualProductDetailDTOS) {
        this.queryStoreVirtualProductDetailDTOS = queryStoreVirtualProductDetailDTOS;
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

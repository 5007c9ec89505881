/*
 * Holds eight serializable properties: two Long identifiers, two Strings, an Integer flag and a
 * start and end Date pair. Plain getters and setters pass them through with no checks.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.util.Date;

public class GroundPromotionProductVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * isPermanent is never compared with the promotion dates here, so an object can carry both a
     * permanent flag and an end time.
     */
    private Integer isPermanent;
    private Long merchantId;
    private String merchantName;
    /**
     * No check keeps promoteStartTime before promoteEndTime. Null or reversed dates are stored as
     * given.
     */
    private Date promoteEndTime;
    private Date promoteStartTime;
    private Long storeId;
    private String storeName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsPermanent() {
        return isPermanent;
    }

    public void setIsPermanent(Integer isPermanent) {
        this.isPermanent = isPermanent;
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

    /**
     * Returns the stored Date instance itself, so mutating the result changes this object's
     * promoteEndTime as well.
     */
    public Date getPromoteEndTime() {
        return promoteEndTime;
    }

    public void setPromoteEndTime(Date promoteEndTime) {
        this.promoteEndTime = promoteEndTime;
    }

    public Date getPromoteStartTime() {
        return promoteStartTime;
    }

    public void setPromoteStartTime(Date promoteStartTime) {
        this.promoteStartTime = promoteStartTime;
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

/*
 * Mutable BasePO subclass recording an audit entry: who applied and when, who audited and when, a
 * status, a channel code, and the merchant, merchant product, product and store ids it covers.
 * Every getter returns the stored field and every setter overwrites it. The class keeps no rule
 * between fields, such as auditTime coming after applicationTime.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;
import java.util.Date;

public class MpPriceAuditPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * Both timestamps are java.util.Date, which is mutable, and the setters keep the passed
     * object, so callers should not reuse and modify it after setting.
     */
    private Date applicationTime;
    private Long auditId;
    private String auditName;
    private Date auditTime;
    private String channelCode;
    /**
     * isAvailable and isDeleted are Integer flags rather than booleans, so they can also be null,
     * and if (getIsDeleted() == 1) throws NullPointerException while unset.
     */
    private Integer isAvailable;
    private Integer isDeleted;
    private Long merchantId;
    private Long merchantProductId;
    private Long productId;
    /**
     * status is an unconstrained integer code, and any value, including null, is accepted.
     */
    private Integer status;
    private Long storeId;
    private Long userId;
    private String userName;
    /**
     * versionNo is a plain Integer with no increment logic in this class, so whatever sets it
     * decides how it changes.
     */
    private Integer versionNo;

    public Date getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(Date applicationTime) {
        this.applicationTime = applicationTime;
    }

    public Long getAuditId() {
        return auditId;
    }

    public void setAuditId(Long auditId) {
        this.auditId = auditId;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}

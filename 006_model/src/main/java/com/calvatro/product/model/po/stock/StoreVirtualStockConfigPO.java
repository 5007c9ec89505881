/*
 * Holds six properties over BasePO: two Strings, a begin and end Date pair, and two Long
 * identifiers. Each is reached through a getter and setter that does no checks.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.util.Date;

public class StoreVirtualStockConfigPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String auditImages;
    private String comment;
    /**
     * The class does no check that effectiveTimeBegin comes before effectiveTimeEnd. Either may be
     * null, and a begin later than the end is accepted as is.
     */
    private Date effectiveTimeBegin;
    private Date effectiveTimeEnd;
    private Long merchantId;
    private Long storeId;

    public String getAuditImages() {
        return auditImages;
    }

    public void setAuditImages(String auditImages) {
        this.auditImages = auditImages;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getEffectiveTimeBegin() {
        // Returns the same mutable Date instance it holds. A caller calling setTime on the result
        // changes this object's value as well, so copy it first if a separate value is needed.
        return effectiveTimeBegin;
    }

    public void setEffectiveTimeBegin(Date effectiveTimeBegin) {
        this.effectiveTimeBegin = effectiveTimeBegin;
    }

    public Date getEffectiveTimeEnd() {
        return effectiveTimeEnd;
    }

    public void setEffectiveTimeEnd(Date effectiveTimeEnd) {
        this.effectiveTimeEnd = effectiveTimeEnd;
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
}

/*
 * Records one entry for a business item: the item's id, an Integer type and status, and a
 * free-text remark. The numeric codes are not validated here, so any Integer, including null, is
 * accepted.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class BusinessProcessRecordPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long businessId;
    /**
     * A null status and a zero status are different values; unboxing null into an int throws.
     */
    private Integer businessStatus;
    private Integer businessType;
    private String remark;

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public Integer getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(Integer businessStatus) {
        this.businessStatus = businessStatus;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

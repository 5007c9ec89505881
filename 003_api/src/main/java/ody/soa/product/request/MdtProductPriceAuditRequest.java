/*
 * Pairs a list of priceAuditIds with one set of audit values: auditorId, auditorName, the Integers
 * auditStatus and auditType, and a remark string. Because these values are single fields and the
 * ids are a list, every id in one request shares the same status, type, auditor and remark.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MdtProductPriceAuditRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String auditorName;
    private String remark;
    private Long auditorId;
    private Integer auditStatus;
    /**
     * Held by reference; a null or empty list carries no ids, and duplicates are not removed here.
     */
    private List<Long> priceAuditIds;
    private Integer auditType;

    public String getAuditorName() {
        return auditorName;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getAuditorId() {
        return auditorId;
    }

    public void setAuditorId(Long auditorId) {
        this.auditorId = auditorId;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public List<Long> getPriceAuditIds() {
        return priceAuditIds;
    }

    public void setPriceAuditIds(List<Long> priceAuditIds) {
        this.priceAuditIds = priceAuditIds;
    }

    public Integer getAuditType() {
        return auditType;
    }

    public void setAuditType(Integer auditType) {
        this.auditType = auditType;
    }
}

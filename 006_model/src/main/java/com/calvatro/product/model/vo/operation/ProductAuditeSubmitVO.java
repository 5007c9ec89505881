/*
 * Carries one audit decision as a serializable bean: an audit id paired with a status, a comment
 * and a data type, each with a direct, unchecked accessor.
 */
package com.calvatro.product.model.vo.operation;

import java.io.Serializable;

public class ProductAuditeSubmitVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String auditComment;
    private Long auditId;
    /**
     * Status and data type are raw Integer codes; no range is enforced here, and either may be
     * null.
     */
    private Integer auditStatus;
    private Integer dataType;

    public String getAuditComment() {
        return auditComment;
    }

    public void setAuditComment(String auditComment) {
        this.auditComment = auditComment;
    }

    public Long getAuditId() {
        return auditId;
    }

    public void setAuditId(Long auditId) {
        this.auditId = auditId;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }
}

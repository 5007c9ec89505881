/*
 * Carries one audit management rule: an object type code, an object reference id, an include type
 * code and the id of the owning audit management record, on top of the fields inherited from
 * BasePO.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.common.BasePO;

public class MpAuditManageRuleDTO extends BasePO {
    /**
     * All four fields are nullable wrappers, and this class does not interpret their code values.
     */
    private Integer objType;
    private Long objRef;
    private Integer includeType;
    private Long mpAuditManageId;

    public Integer getObjType() {
        return objType;
    }

    public void setObjType(Integer objType) {
        this.objType = objType;
    }

    public Long getObjRef() {
        return objRef;
    }

    public void setObjRef(Long objRef) {
        this.objRef = objRef;
    }

    public Integer getIncludeType() {
        return includeType;
    }

    public void setIncludeType(Integer includeType) {
        this.includeType = includeType;
    }

    public Long getMpAuditManageId() {
        return mpAuditManageId;
    }

    public void setMpAuditManageId(Long mpAuditManageId) {
        this.mpAuditManageId = mpAuditManageId;
    }
}

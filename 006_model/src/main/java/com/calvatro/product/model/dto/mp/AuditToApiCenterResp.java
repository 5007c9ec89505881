/*
 * Holds a sourceId and a remark in a serializable response bean. sourceId is a String, so whatever
 * id form the caller sends is stored unchanged.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class AuditToApiCenterResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String remark;
    private String sourceId;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}

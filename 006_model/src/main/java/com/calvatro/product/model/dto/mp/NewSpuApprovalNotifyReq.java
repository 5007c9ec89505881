/*
 * Notification of an SPU approval result: the sourceId it concerns, a status, the spuId and a
 * remark. Fields pass through the accessors unchanged.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class NewSpuApprovalNotifyReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sourceId;
    private Integer status;
    /**
     * spuId is an Integer, so no id above 2147483647 can be held here.
     */
    private Integer spuId;
    private String remark;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSpuId() {
        return spuId;
    }

    public void setSpuId(Integer spuId) {
        this.spuId = spuId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

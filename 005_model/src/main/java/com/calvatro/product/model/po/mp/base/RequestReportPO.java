/*
 * Records one incoming request with its raw payload text in requestData, where it came from
 * (source, sourceId) and the related spuId. It also keeps a status, a type and a remark. Fields
 * are set and read directly, with no validation.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;

public class RequestReportPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String remark;
    /**
     * The payload is kept as a plain String, so any parsing or size limit is left to the caller.
     */
    private String requestData;
    private String source;
    private String sourceId;
    /**
     * Integer rather than Long like the ids in the other records, so values above
     * Integer.MAX_VALUE (2147483647) cannot be held.
     */
    private Integer spuId;
    private Integer status;
    private Integer type;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getSpuId() {
        return spuId;
    }

    public void setSpuId(Integer spuId) {
        this.spuId = spuId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

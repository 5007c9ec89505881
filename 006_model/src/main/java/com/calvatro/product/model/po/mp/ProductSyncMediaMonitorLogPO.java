/*
 * Carries a code, a JSON text payload, a remark and two Integer codes for status and type, each
 * set and read without checks.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class ProductSyncMediaMonitorLogPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * dataJson is kept as raw text; nothing here parses or checks it, so malformed JSON is stored
     * and returned unchanged.
     */
    private String dataJson;
    private String remark;
    /**
     * status and type are boxed and start null, and no constants for their values are defined in
     * this class.
     */
    private Integer status;
    private Integer type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

/*
 * Carries a code, a JSON text payload, a source channel string and an Integer type, each set and
 * read without checks.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class ProductSyncMonitorLogPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String code;
    private String dataJson;
    /**
     * sourceChannel is a String here, while StandardProductChangeLogPO stores its sourceChannel as
     * an Integer, so copying between them needs a conversion.
     */
    private String sourceChannel;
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

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

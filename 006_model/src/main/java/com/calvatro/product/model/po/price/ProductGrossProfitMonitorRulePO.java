/*
 * Mutable BasePO subclass for a rule keyed by channel code, with integer type and status codes, a
 * string value and a deleted flag, and no logic beyond field access.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;

public class ProductGrossProfitMonitorRulePO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private Integer type;
    /**
     * value is a String, so numeric rules must parse it; new BigDecimal("abc") throws
     * NumberFormatException, and a null value stays null here.
     */
    private String value;
    private Integer status;
    private Integer isDeleted;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}

/*
 * Mutable BasePO subclass linking a channel code and name to a rule id, with an availability flag
 * and a version number. It holds data only.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;

public class NegativeGrossMarginMonitorChannelPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String channelName;
    private Integer isAvailable;
    /**
     * ruleId is a Long, so comparing two ids with == tests object identity; Long.valueOf caches
     * only -128 to 127, so ids like 1000 need equals.
     */
    private Long ruleId;
    private Integer versionNo;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getRuleId() {
        return ruleId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}

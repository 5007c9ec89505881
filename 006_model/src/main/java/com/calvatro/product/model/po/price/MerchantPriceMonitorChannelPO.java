/*
 * Plain mutable bean extending BasePO that stores three channel strings and a Long
 * merchantPriceMonitorRuleId. The setters assign without checks, so empty or null strings are kept
 * exactly as given.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantPriceMonitorChannelPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelClassify;
    private String channelCode;
    private String channelName;
    /**
     * This id is null until set, and nothing in this class checks that a matching rule row exists.
     */
    private Long merchantPriceMonitorRuleId;

    public String getChannelClassify() {
        return channelClassify;
    }

    public void setChannelClassify(String channelClassify) {
        this.channelClassify = channelClassify;
    }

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

    public Long getMerchantPriceMonitorRuleId() {
        return merchantPriceMonitorRuleId;
    }

    public void setMerchantPriceMonitorRuleId(Long merchantPriceMonitorRuleId) {
        this.merchantPriceMonitorRuleId = merchantPriceMonitorRuleId;
    }
}

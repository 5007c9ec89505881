/*
 * Ties a store and a merchant to a channel code and an integer business type, one combination per
 * instance; the accessors only store and return.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;

public class SpecialStoreConfigPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * A nullable Integer; no set of allowed values is enforced here.
     */
    private Integer businessType;
    /**
     * Kept exactly as set, including case and any surrounding whitespace.
     */
    private String channelCode;
    private Long merchantId;
    private Long storeId;

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

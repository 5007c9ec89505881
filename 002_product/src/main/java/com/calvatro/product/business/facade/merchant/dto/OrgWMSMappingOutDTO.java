package com.calvatro.product.business.facade.merchant.dto;

import java.io.Serializable;

/**
 * The code under which the warehouse system (WMS) knows a merchant as cargo owner.
 */
public class OrgWMSMappingOutDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    private String wmsOrgCode;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getWmsOrgCode() {
        return wmsOrgCode;
    }

    public void setWmsOrgCode(String wmsOrgCode) {
        this.wmsOrgCode = wmsOrgCode;
    }
}

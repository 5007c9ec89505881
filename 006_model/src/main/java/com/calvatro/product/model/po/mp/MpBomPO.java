/*
 * Links a merchantProductId under a merchantId to a bomCode and a bomName, all plain fields with
 * no checks or defaults.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class MpBomPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private Long merchantProductId;
    /**
     * bomCode and bomName are set separately, and nothing keeps a name matched to its code; either
     * may be null while the other is set.
     */
    private String bomCode;
    private String bomName;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getBomCode() {
        return bomCode;
    }

    public void setBomCode(String bomCode) {
        this.bomCode = bomCode;
    }

    public String getBomName() {
        return bomName;
    }

    public void setBomName(String bomName) {
        this.bomName = bomName;
    }
}

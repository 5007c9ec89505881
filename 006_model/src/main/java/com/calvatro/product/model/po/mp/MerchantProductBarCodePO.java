/*
 * Attaches a barCode to a merchant product, identified both by merchantProductId and by a String
 * code under one merchant, with an Integer type whose values are not defined here.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantProductBarCodePO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * Bar codes are Strings, so leading zeros are kept; nothing here checks length or check
     * digits.
     */
    private String barCode;
    private String code;
    private Long merchantId;
    private Long merchantProductId;
    private Integer type;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

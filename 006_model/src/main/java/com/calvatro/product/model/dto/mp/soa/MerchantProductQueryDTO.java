/*
 * Carries a query key of a String code and a Long merchantId, both null until set, through plain
 * getters and setters with no check between them.
 */
package com.calvatro.product.model.dto.mp.soa;

import java.io.Serializable;

public class MerchantProductQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private Long merchantId;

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
}

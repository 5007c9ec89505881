// Stand-in for the user system's client: a merchant granted to the signed-in employee.
package com.calvatro.user.client.model.dto;

import java.io.Serializable;

/**
 * A merchant the user may work on.
 */
public class AuthMerchantDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    private String merchantCode;

    private String merchantName;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}

/*
 * Pairs an mpId with its thirdMerchantProductCode.
 */
package com.calvatro.product.model.dto.product;

import java.io.Serializable;

public class ThirdProductDTO implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class structure. Changing
     * the fields stops earlier serialized forms from being read.
     */
    private Long mpId;
    private String thirdMerchantProductCode;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }
}

/*
 * Pairs one platformMpId with a merchantId; MpPlatformLowerHairProductMqVO carries a list of these
 * under a single companyId.
 */
package com.calvatro.product.model.vo.mp;

public class MpPlatformLowerHairProductMqInVO {

    private Long platformMpId;

    private Long merchantId;

    public Long getPlatformMpId() {
        return platformMpId;
    }

    public void setPlatformMpId(Long platformMpId) {
        this.platformMpId = platformMpId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}

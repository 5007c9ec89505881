// Stand-in for MerchantGetMerchantInfoByIdResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

import org.springframework.beans.BeanUtils;

public class MerchantGetMerchantInfoByIdResponse {

    private Long merchantId;
    private String merchantName;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /** Copies the same-named properties of this object into the target and returns the target. */
    public <T> T copyTo(T target) {
        if (target != null) {
            BeanUtils.copyProperties(this, target);
        }
        return target;
    }
}

// Stand-in for MerchantGetMerchantPageResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

import org.springframework.beans.BeanUtils;

public class MerchantGetMerchantPageResponse {

    private Long merchantId;
    private String merchantCode;
    private String merchantName;
    private Integer priceStrategy;
    private Integer briefCodeSwitch;
    private String wmsOrgCode;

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

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public Integer getBriefCodeSwitch() {
        return briefCodeSwitch;
    }

    public void setBriefCodeSwitch(Integer briefCodeSwitch) {
        this.briefCodeSwitch = briefCodeSwitch;
    }

    public String getWmsOrgCode() {
        return wmsOrgCode;
    }

    public void setWmsOrgCode(String wmsOrgCode) {
        this.wmsOrgCode = wmsOrgCode;
    }

    /** Copies the same-named properties of this object into the target and returns the target. */
    public <T> T copyTo(T target) {
        if (target != null) {
            BeanUtils.copyProperties(this, target);
        }
        return target;
    }
}

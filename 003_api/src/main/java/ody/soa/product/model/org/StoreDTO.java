/*
 * Extends OrgDTO with store fields: a status, a channelCode, and the merchant's Long id,
 * miMerchantId and merchantName, so a store value carries its merchant's identity without a
 * separate MerchantDTO.
 */
package ody.soa.product.model.org;

import java.io.Serializable;

public class StoreDTO extends OrgDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * status is a bare Integer; no enum is applied here, so any value or null is stored as given.
     */
    private Integer status;
    private String channelCode;
    private Long merchantId;
    private String miMerchantId;
    private String merchantName;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public String getMiMerchantId() {
        return miMerchantId;
    }

    public void setMiMerchantId(String miMerchantId) {
        this.miMerchantId = miMerchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}

/*
 * Reports the sale state of one product: a canSale flag, an isInvalid flag, a code, a channel SKU
 * id and a reason string. All fields are nullable and are set only through setters, so a response
 * with nothing filled in reads back as all nulls.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class AvailableProductResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String reason;
    private Integer canSale;
    private String code;
    private Integer isInvalid;
    private Long channelSkuId;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(Integer isInvalid) {
        this.isInvalid = isInvalid;
    }

    public Long getChannelSkuId() {
        return channelSkuId;
    }

    public void setChannelSkuId(Long channelSkuId) {
        this.channelSkuId = channelSkuId;
    }
}

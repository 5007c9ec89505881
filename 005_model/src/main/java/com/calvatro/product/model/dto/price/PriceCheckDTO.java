/*
 * Carries the inputs of a price check: a channel code and three Integer codes for gift, medical
 * product type and type. None of these has values defined or checked here.
 */
package com.calvatro.product.model.dto.price;

import java.io.Serializable;

public class PriceCheckDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    /**
     * isGift is an Integer rather than a boolean, so it can also be null when unset.
     */
    private Integer isGift;
    private Integer medicalProductType;
    private Integer type;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsGift() {
        return isGift;
    }

    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

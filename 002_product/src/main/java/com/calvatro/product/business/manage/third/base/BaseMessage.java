/*
 * Holds the fields shared by every sync message payload. validatorMessage reports merchantShopId
 * or channelCode when either is blank, while platformShopId has no constraint and may be left
 * empty.
 */
package com.calvatro.product.business.manage.third.base;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

public class BaseMessage implements Serializable {

    @NotBlank(message = "商家店铺Id为空")
    private String merchantShopId;

    private String platformShopId;

    @NotBlank(message = "渠道服务编码为空")
    private String channelCode;

    /**
     * Defaults to the epoch milliseconds at the moment the object is created, unless it is
     * overwritten through the setter.
     */
    private Long sendTimestamp = System.currentTimeMillis();

    public BaseMessage() {
    }

    public String getMerchantShopId() {
        return merchantShopId;
    }

    public void setMerchantShopId(String merchantShopId) {
        this.merchantShopId = merchantShopId;
    }

    public String getPlatformShopId() {
        return platformShopId;
    }

    public void setPlatformShopId(String platformShopId) {
        this.platformShopId = platformShopId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getSendTimestamp() {
        return sendTimestamp;
    }

    public void setSendTimestamp(Long sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

}

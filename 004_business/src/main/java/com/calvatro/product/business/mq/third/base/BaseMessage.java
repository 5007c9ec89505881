/*
 * Common fields of every third-party sync message: merchant shop id, platform shop id, channel
 * code and creation time. It is serializable so it can travel on the message queue, and bean
 * validation requires a non-blank merchant shop id and channel code.
 */
package com.calvatro.product.business.mq.third.base;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

/**
 * The send timestamp defaults to the moment the object is constructed, in epoch milliseconds, and
 * a setter can overwrite it.
 */
public class BaseMessage implements Serializable {
    @NotBlank(message = "商家店铺Id为空")
//    店铺id
    private String merchantShopId;
//    平台店铺id
    private String platformShopId;
    //    渠道编码
    @NotBlank(message = "渠道服务编码为空")
    private String channelCode;
    //    消息创建时间戳
    private Long sendTimestamp = System.currentTimeMillis();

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

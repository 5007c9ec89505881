/*
 * Describes one stock alarm notification: who is notified (user id, name and mobile), for which
 * merchant product, channel, merchant and area code, and the minimum and maximum stock bounds,
 * with an isSend flag. Every member is a plain field accessor, so any rule about when an alarm
 * fires or is sent sits outside this class. It extends the product model BasePO and is
 * Serializable. When Jackson reads it from JSON, unknown properties are ignored rather than
 * failing the read.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 库存警告通知
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStockAlarmPO extends BasePO implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes. Changing the number makes those instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1235516700365781801L;

    /**是否通知*/
    private Integer isSend;

    /**通知手机号*/
    private String pushMobile;

    /**通知用户名*/
    private String pushUserName;

    /**商品ID*/
    private Long  merchantProductId;

    /**警告通知类型*/
    private Integer  notificationType;

    /**通知类型*/
    private Integer pushType;

    /**通知用户ID*/
    private Long pushUserId;

    /** 商品库存最小值*/
    private BigDecimal minMpStockNum;

    /** 商品库存最大值*/
    private BigDecimal maxMpStockNum;

    private String channelCode;

    private Long merchantId;

    private Long areaCode;

    /**
     * isSend, notificationType and pushType are Integer codes whose values are not checked here.
     * As boxed types they may be null, and unboxing a null into an int throws
     * NullPointerException.
     */
    public Integer getIsSend() {
        return isSend;
    }

    public void setIsSend(Integer isSend) {
        this.isSend = isSend;
    }

    public String getPushMobile() {
        return pushMobile;
    }

    public void setPushMobile(String pushMobile) {
        this.pushMobile = pushMobile;
    }

    public String getPushUserName() {
        return pushUserName;
    }

    public void setPushUserName(String pushUserName) {
        this.pushUserName = pushUserName;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(Integer notificationType) {
        this.notificationType = notificationType;
    }

    public Integer getPushType() {
        return pushType;
    }

    public void setPushType(Integer pushType) {
        this.pushType = pushType;
    }

    public Long getPushUserId() {
        return pushUserId;
    }

    public void setPushUserId(Long pushUserId) {
        this.pushUserId = pushUserId;
    }

    /**
     * The min and max bounds are independent BigDecimal values. Nothing here checks that either is
     * set or that min does not exceed max. Compare them with compareTo, because equals also
     * compares scale, so 5.0 and 5.00 differ.
     */
    public BigDecimal getMinMpStockNum() {
        return minMpStockNum;
    }

    public void setMinMpStockNum(BigDecimal minMpStockNum) {
        this.minMpStockNum = minMpStockNum;
    }

    public BigDecimal getMaxMpStockNum() {
        return maxMpStockNum;
    }

    public void setMaxMpStockNum(BigDecimal maxMpStockNum) {
        this.maxMpStockNum = maxMpStockNum;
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

    public Long getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Long areaCode) {
        this.areaCode = areaCode;
    }
}

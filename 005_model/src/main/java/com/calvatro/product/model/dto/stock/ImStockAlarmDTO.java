/*
 * Mutable stock-alarm record carrying push recipient details, a product ID, a notification type, a
 * channel code and a list of IDs, on top of whatever BasePO provides. It has no logic of its own:
 * each of the eight private fields is read and written through a plain getter and setter, and
 * every field starts as null.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.common.BasePO;

import java.util.List;

/**
 * <p>
 * 库存预警表
 *
 * </p>
 */
public class ImStockAlarmDTO extends BasePO {

    /**
     * Integer rather than int, so an unset send flag reads as null, not 0; this class enforces no
     * allowed values.
     */
    private Integer isSend;

    private String pushMobile;

    private String pushUserName;

    private Long merchantProductId;

    private Integer notificationType;

    private Long pushUserId;

    private String channelCode;

    private List<Long> idList;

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

    public Long getPushUserId() {
        return pushUserId;
    }

    public void setPushUserId(Long pushUserId) {
        this.pushUserId = pushUserId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Getter and setter pass the list reference through unchanged, so changes a caller makes to
     * the returned list are seen by this object.
     */
    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }
}

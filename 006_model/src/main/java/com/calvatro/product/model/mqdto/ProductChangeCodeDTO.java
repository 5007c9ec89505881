/*
 * Carries a notice that a store product id has changed. It is a Serializable holder for a channel
 * code, a store id, the old and new ids and a sync id, with getters and setters only.
 */
package com.calvatro.product.model.mqdto;

import java.io.Serializable;

/**
 * 通知商品编码变更
 */
public class ProductChangeCodeDTO implements Serializable {

    private String channelCode;

    private Long storeId;

    /**
     * Never compared with newStoreMpId, so equal or null values are accepted.
     */
    private Long oldStoreMpId;

    private Long newStoreMpId;

    /**
     * Boxed Long; it is null unless set.
     */
    private Long thirdMpSyncId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getOldStoreMpId() {
        return oldStoreMpId;
    }

    public void setOldStoreMpId(Long oldStoreMpId) {
        this.oldStoreMpId = oldStoreMpId;
    }

    public Long getNewStoreMpId() {
        return newStoreMpId;
    }

    public void setNewStoreMpId(Long newStoreMpId) {
        this.newStoreMpId = newStoreMpId;
    }

    public Long getThirdMpSyncId() {
        return thirdMpSyncId;
    }

    public void setThirdMpSyncId(Long thirdMpSyncId) {
        this.thirdMpSyncId = thirdMpSyncId;
    }
}

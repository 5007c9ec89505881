/*
 * Carries who is calling and what they may reach: the merchant and store ids they are authorised
 * for, the front-end user's id, name and mobile, the back-end user's id and name, and a channel
 * code. Every field starts null and is set only through setters. Nothing here checks the values or
 * links them to each other.
 */
package com.calvatro.product.model.common;

import java.util.List;

public class ProductAccessContainer {
    /**
     * The getters return the list held here, not a copy. Changes made to a returned list therefore
     * show in this container.
     */
    private List<Long> authMerchantIds;
    private List<Long> authStoreIds;
    /**
     * The front-end and back-end user fields are independent. Nothing here requires either group
     * to be filled, so readers must expect null in either.
     */
    private Long frontUserId;
    private String frontUserName;
    private String frontUserMobile;
    private Long backendUserId;
    private String backendUserName;
    private String channelCode; // 渠道code

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public List<Long> getAuthStoreIds() {
        return authStoreIds;
    }

    public void setAuthStoreIds(List<Long> authStoreIds) {
        this.authStoreIds = authStoreIds;
    }

    public Long getFrontUserId() {
        return frontUserId;
    }

    public void setFrontUserId(Long frontUserId) {
        this.frontUserId = frontUserId;
    }

    public String getFrontUserName() {
        return frontUserName;
    }

    public void setFrontUserName(String frontUserName) {
        this.frontUserName = frontUserName;
    }

    public String getFrontUserMobile() {
        return frontUserMobile;
    }

    public void setFrontUserMobile(String frontUserMobile) {
        this.frontUserMobile = frontUserMobile;
    }

    public Long getBackendUserId() {
        return backendUserId;
    }

    public void setBackendUserId(Long backendUserId) {
        this.backendUserId = backendUserId;
    }

    public String getBackendUserName() {
        return backendUserName;
    }

    public void setBackendUserName(String backendUserName) {
        this.backendUserName = backendUserName;
    }

    /**
     * 前端渠道code设置
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * 获取前端渠道code
     */
    public String getChannelCode() {
        return channelCode;
    }
}

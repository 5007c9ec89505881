/*
 * Carries one caller's access context: the merchant, store and warehouse ids they are authorized
 * for, front-end and back-end user identity, a channel code, and merchant, store and warehouse
 * info objects. It has no logic, and every field starts null and is filled and read through plain
 * getters and setters.
 */
package com.calvatro.product.model.common;

import com.calvatro.user.client.model.dto.MerchantInfo;
import com.calvatro.user.client.model.dto.StoreInfo;
import com.calvatro.user.client.model.dto.WarehouseInfo;

import java.util.List;

public class ProductAccessContainer {

    /**
     * 含授权关系的商家列表
     */
    private List<Long> authMerchantIds;
    /**
     * 含授权关系的门店列表
     */
    private List<Long> authStoreIds;
    /**
     * 含授权关系的仓库列表
     */
    private List<Long> authWarehouseIds;
    /**
     * 前台用户id
     */
    private Long frontUserId;
    /**
     * 前台用户名称
     */
    private String frontUserName;
    /**
     * 前台用户手机号
     */
    private String frontUserMobile;
    /**
     * 后台用户id
     */
    private Long backendUserId;
    /**
     * 后台用户名称
     */
    private String backendUserName;
    /**
     * 渠道
     */
    private String channelCode;


    /**
     * These info objects are separate from the id lists above; no check ties them together, so
     * each holds whatever was last set.
     */
    private MerchantInfo merchantInfo;

    private StoreInfo storeInfo;

    private WarehouseInfo warehouseInfo;

    /**
     * Returns null until a list has been set, so check for null before iterating.
     */
    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    /**
     * The setter stores the given list reference without copying it, so later changes to the
     * caller's list show through the getter.
     */
    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public List<Long> getAuthStoreIds() {
        return authStoreIds;
    }

    public void setAuthStoreIds(List<Long> authStoreIds) {
        this.authStoreIds = authStoreIds;
    }

    public List<Long> getAuthWarehouseIds() {
        return authWarehouseIds;
    }

    public void setAuthWarehouseIds(List<Long> authWarehouseIds) {
        this.authWarehouseIds = authWarehouseIds;
    }

    /**
     * The front-end and back-end user fields are independent, so one group may be filled while the
     * other stays null.
     */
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

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public MerchantInfo getMerchantInfo() {
        return merchantInfo;
    }

    public void setMerchantInfo(MerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public WarehouseInfo getWarehouseInfo() {
        return warehouseInfo;
    }

    public void setWarehouseInfo(WarehouseInfo warehouseInfo) {
        this.warehouseInfo = warehouseInfo;
    }
}

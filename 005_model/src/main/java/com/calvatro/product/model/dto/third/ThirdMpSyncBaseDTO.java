/*
 * Carries one product's synchronisation record between internal merchant identifiers and a
 * third-party channel platform: channel code, platform shop, SKU and goods ids, the store product
 * id, two sync flags, a status and who last updated it. It is a plain Serializable bean with no
 * logic. Every field is a boxed type or String, so any value not set stays null, and no getter
 * supplies a default.
 */
package com.calvatro.product.model.dto.third;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure, and
 * adding or renaming a field changes it.
 */
public class ThirdMpSyncBaseDTO implements Serializable {
    // 主键
    private Long thirdMpSyncId;



    // 是否全量商品同步第三方
    private Integer isSyncProduct;

    // 渠道编码
    private String channelCode;

    // 平台商家店铺Id
    private String platformShopId;

    // 平台skuId
    private String platformSkuId;

    // 店铺商品id
    private String storeMpId;

    // 内码--商家商品id
    private String merchantSkuId;

    // 内码--商家店铺id
    private String merchantShopId;

    // 操作人id
    private Long updateUserid;

    // 操作人
    private String updateUsername;

    // 更新时间
    private Timestamp updateTime;
    // 是否同步至门店通标识
    private Integer isSyncMdt;

    // 渠道商品ID
    private String platformGoodsId;

    /**
     * Plain Integer with no allowed values defined in this class; null means no status has been
     * set.
     */
    private Integer status;

    public Long getThirdMpSyncId() {
        return thirdMpSyncId;
    }

    public void setThirdMpSyncId(Long thirdMpSyncId) {
        this.thirdMpSyncId = thirdMpSyncId;
    }

    public Integer getIsSyncProduct() {
        return isSyncProduct;
    }

    public void setIsSyncProduct(Integer isSyncProduct) {
        this.isSyncProduct = isSyncProduct;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getPlatformShopId() {
        return platformShopId;
    }

    public void setPlatformShopId(String platformShopId) {
        this.platformShopId = platformShopId;
    }

    public String getPlatformSkuId() {
        return platformSkuId;
    }

    public void setPlatformSkuId(String platformSkuId) {
        this.platformSkuId = platformSkuId;
    }

    /**
     * Returned as a String here, while ThirdMpSyncCallBackDTO holds storeMpId as a Long, so
     * copying between the two classes needs an explicit conversion.
     */
    public String getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(String storeMpId) {
        this.storeMpId = storeMpId;
    }

    public String getMerchantSkuId() {
        return merchantSkuId;
    }

    public void setMerchantSkuId(String merchantSkuId) {
        this.merchantSkuId = merchantSkuId;
    }

    public String getMerchantShopId() {
        return merchantShopId;
    }

    public void setMerchantShopId(String merchantShopId) {
        this.merchantShopId = merchantShopId;
    }

    public Long getUpdateUserid() {
        return updateUserid;
    }

    public void setUpdateUserid(Long updateUserid) {
        this.updateUserid = updateUserid;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    /**
     * Keeps the caller's Timestamp object itself, so later changes to that object through its own
     * setters show up here too.
     */
    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getIsSyncMdt() {
        return isSyncMdt;
    }

    public void setIsSyncMdt(Integer isSyncMdt) {
        this.isSyncMdt = isSyncMdt;
    }

    public String getPlatformGoodsId() {
        return platformGoodsId;
    }

    public void setPlatformGoodsId(String platformGoodsId) {
        this.platformGoodsId = platformGoodsId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

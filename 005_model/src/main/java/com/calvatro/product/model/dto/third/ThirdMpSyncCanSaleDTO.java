/*
 * Serializable bean describing the sale state of one item under a ThirdMpSync record. It holds the
 * sync record id, a channel code, shop, SKU, platform goods and store mp identifiers, two prices,
 * sync flags, and an update time with a user name. Unlike the price and stock beans it does not
 * extend ThirdMpSyncBaseDTO, so it declares its own copies of these fields. Every field is a
 * nullable wrapper with a plain accessor pair.
 */
package com.calvatro.product.model.dto.third;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

public class ThirdMpSyncCanSaleDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * canSale, isSyncMdt and isSyncProduct are Integer flags rather than booleans. This class
     * fixes no allowed values, so null means unset, and any mapping from number to meaning lives
     * with the callers.
     */
    private Integer canSale;
    private String channelCode;
    private Integer isSyncMdt;
    private Integer isSyncProduct;
    private String merchantShopId;
    private String merchantSkuId;
    private String platformGoodsId;
    /**
     * price and singlePrice are BigDecimal, so compare them with compareTo, because equals also
     * compares scale (2.0 and 2.00 differ under equals). Nothing here relates one amount to the
     * other.
     */
    private BigDecimal price;
    private BigDecimal singlePrice;
    private String storeMpId;
    /**
     * The Long id of the sync record this state belongs to. ThirdMpSyncProductDTO declares a field
     * with the same name and type, so a value copies across by direct assignment.
     */
    private Long thirdMpSyncId;
    /**
     * java.sql.Timestamp is a mutable subclass of java.util.Date that also carries nanoseconds,
     * and the getter hands out the stored instance.
     */
    private Timestamp updateTime;
    private String updateUsername;

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsSyncMdt() {
        return isSyncMdt;
    }

    public void setIsSyncMdt(Integer isSyncMdt) {
        this.isSyncMdt = isSyncMdt;
    }

    public Integer getIsSyncProduct() {
        return isSyncProduct;
    }

    public void setIsSyncProduct(Integer isSyncProduct) {
        this.isSyncProduct = isSyncProduct;
    }

    public String getMerchantShopId() {
        return merchantShopId;
    }

    public void setMerchantShopId(String merchantShopId) {
        this.merchantShopId = merchantShopId;
    }

    public String getMerchantSkuId() {
        return merchantSkuId;
    }

    public void setMerchantSkuId(String merchantSkuId) {
        this.merchantSkuId = merchantSkuId;
    }

    public String getPlatformGoodsId() {
        return platformGoodsId;
    }

    public void setPlatformGoodsId(String platformGoodsId) {
        this.platformGoodsId = platformGoodsId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(String storeMpId) {
        this.storeMpId = storeMpId;
    }

    public Long getThirdMpSyncId() {
        return thirdMpSyncId;
    }

    public void setThirdMpSyncId(Long thirdMpSyncId) {
        this.thirdMpSyncId = thirdMpSyncId;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }
}

/*
 * Flat serializable record of one store product's Long ids, channel code, two third-party code
 * Strings, and the Integers canSale, stockLevel and priceLevel, each reached through a plain
 * getter and setter. Every field here also appears with the same name and type in
 * StoreProductResponse.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;

public class StoreProductListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer with no allowed values defined here; it may be null, and unboxing null into an
     * int throws NullPointerException.
     */
    private Integer canSale;
    private String channelCode;
    private Long storeId;
    /**
     * id, storeId, merchantId and merchantProductId are independent Longs; nothing here checks
     * that they refer to related records.
     */
    private Long id;
    private Long merchantProductId;
    /**
     * Both third-party codes are stored as given; nothing ties them to merchantProductId or id.
     */
    private String thirdMerchantProductCode;
    private Long merchantId;
    /**
     * stockLevel and priceLevel carry no range or enum check in this class, so any Integer, or
     * null, is accepted.
     */
    private Integer stockLevel;
    private String thirdProductCode;
    private Integer priceLevel;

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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }
}

/*
 * Carries one store product entry for dispatch as a serializable bean: ids of merchant, store,
 * merchant product and channel, a sale flag, tax-inclusive sale and purchase prices, stock, the
 * levels that choose how price and stock apply, and external product codes. It holds no logic.
 * Each getter returns one field and each setter overwrites it, so every field starts null until it
 * is set. Instances travel in the dispatchDTOList of StoreProductDispatchRequest.
 */
package ody.soa.product.common.request;

import java.io.Serializable;
import java.math.BigDecimal;

public class StoreProductDispatchDTO implements Serializable {

    /**
     * Pinned serial version. Java serialization compares it on read, so changing it breaks reading
     * objects that were written with the old value.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * Boxed, so null means not given. CanSaleEnum uses 1 for UP and 0 for DOWN, and
     * CanSaleEnum.get(1) gives UP's description.
     */
    private Integer canSale;
    private Integer optType;
    private String thirdMerchantProductCode;
    /**
     * Kept as BigDecimal for exact money. Compare values with compareTo, because equals also
     * checks scale and treats 10.0 and 10.00 as different.
     */
    private BigDecimal salePriceWithTax;
    /**
     * Integer level. StockLevelEnum defines 1 as SHARE and 2 as INDEPENDENT, and priceLevel below
     * pairs the same way with PriceLevelEnum, 1 MERCHANT and 2 STORE.
     */
    private Integer stockLevel;
    private Integer priceLevel;
    private Long merchantId;
    private String thirdProductCode;
    private String channelCode;
    private Long storeId;
    private Long merchantProductId;
    private String chineseName;
    /**
     * Stock is a BigDecimal rather than an integer count, so fractional quantities such as 2.5
     * fit.
     */
    private BigDecimal stock;
    private BigDecimal purchasePriceWithTax;
    private String odtsMappingCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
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

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public String getOdtsMappingCode() {
        return odtsMappingCode;
    }

    public void setOdtsMappingCode(String odtsMappingCode) {
        this.odtsMappingCode = odtsMappingCode;
    }
}

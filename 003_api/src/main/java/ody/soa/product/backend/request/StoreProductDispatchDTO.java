/*
 * Serializable bean of sixteen values that describe one store product entry: identifiers for the
 * store, merchant, merchant product, channel and third-party codes, plus three prices, stock and
 * several integer flags and levels. Every field is a boxed or reference type, so each one is null
 * until it is set. No accessor validates, converts or derives anything.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.math.BigDecimal;

public class StoreProductDispatchDTO implements Serializable {

    /**
     * Serialized instances are matched against this constant. It stays 1L whatever fields change,
     * so both sides of a transfer need compatible field sets.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * referenceSettlementPrice, purchasePriceWithTax and salePriceWithTax are three separate
     * BigDecimal prices. None of them is computed from another in this class.
     */
    private BigDecimal referenceSettlementPrice;
    private String chineseName;
    private BigDecimal purchasePriceWithTax;
    private Long merchantProductId;
    /**
     * optType, canSale, stockLevel and priceLevel are Integers whose allowed values are not
     * defined in this class.
     */
    private Integer optType;
    /**
     * stock is a BigDecimal rather than an integer, so it can hold fractional quantities.
     */
    private BigDecimal stock;
    private Integer canSale;
    private String channelCode;
    private Long storeId;
    private BigDecimal salePriceWithTax;
    /**
     * thirdMerchantProductCode and thirdProductCode are two distinct strings kept side by side.
     * Setting one does not fill the other.
     */
    private String thirdMerchantProductCode;
    private Long merchantId;
    private Integer stockLevel;
    private String thirdProductCode;
    private Integer priceLevel;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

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

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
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

/*
 * Bundles sixteen values into one serializable bean: canSale, five code strings, chineseName, the
 * merchantProductId, mpId and storeId ids, three BigDecimal prices, a BigDecimal stock, and two
 * strategy codes. Each getter and setter reads or writes its field directly, with no conversion or
 * check.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.math.BigDecimal;

public class StoreProductDispatchDTO implements Serializable {
    /**
     * The value is fixed at 1L, so adding a field later keeps older serialized forms readable, and
     * the new field reads back as null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is an Integer, not a Boolean, so any int or null is accepted, and code that unboxes it
     * without a null check throws NullPointerException.
     */
    private Integer canSale;
    private String channelCode;
    private String chineseName;
    private String code;
    private String goodsCode;
    private Long merchantProductId;
    private Long mpId;
    /**
     * This is one of the five code strings in this class, and nothing here links odtsMappingCode
     * to code, goodsCode or thirdProductCode.
     */
    private String odtsMappingCode;
    /**
     * The money fields are BigDecimal, which keeps decimal amounts exact. Compare them with
     * compareTo, because equals treats 9.9 and 9.90 as different.
     */
    private BigDecimal price;
    /**
     * priceStrategy and stockStrategy are Integer codes with no constants declared here, so any
     * value, null included, is stored.
     */
    private Integer priceStrategy;
    private BigDecimal purchasePriceWithTax;
    private BigDecimal referenceSettlementPrice;
    /**
     * Stock is a BigDecimal rather than an integer, so fractional amounts such as 0.5 can be held.
     */
    private BigDecimal stock;
    private Integer stockStrategy;
    private Long storeId;
    private String thirdProductCode;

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

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getOdtsMappingCode() {
        return odtsMappingCode;
    }

    public void setOdtsMappingCode(String odtsMappingCode) {
        this.odtsMappingCode = odtsMappingCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public Integer getStockStrategy() {
        return stockStrategy;
    }

    public void setStockStrategy(Integer stockStrategy) {
        this.stockStrategy = stockStrategy;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}

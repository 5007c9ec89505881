/*
 * Holds the price inputs for one merchant product in one channel and store: tax-inclusive purchase
 * and sale prices plus a market price, all as BigDecimal. The accessors only store and return
 * values. No price is checked, rounded or compared here, and MpPriceListInputDTO groups instances
 * into a list.
 */
package com.calvatro.product.model.dto.price;

import java.io.Serializable;
import java.math.BigDecimal;

public class MpPriceInputDTO implements Serializable {
    /**
     * The fixed serialVersionUID keeps Java-serialized instances readable across builds while the
     * field layout stays compatible. Change it only when that compatibility is meant to end.
     */
    private static final long serialVersionUID = -7326302956759421226L;
    /**
     * 商家商品id
     */
    private Long mpId;
    /**
     * 渠道编码
     */
    private String channelCode;
    /**
     * 店铺id
     */
    private Long storeId;

    /**
     * 采购价
     */
    private BigDecimal purchasePriceWithTax;

    /**
     * 销售价
     */
    private BigDecimal salePriceWithTax;

    /**
     * 市场价
     */
    private BigDecimal marketPrice;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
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

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }
}

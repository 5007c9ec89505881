/*
 * Describes one product price for a channel: the channel code; the company, item, merchant product
 * and store ids; the market price; and the tax-inclusive sale price. Every field starts null, and
 * setters store values without checks.
 */
package com.calvatro.product.model.dto.price;

import java.io.Serializable;
import java.math.BigDecimal;

public class PriceInformChannelDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private Long companyId;
    /**
     * itemId and merchantProductId are separate Long fields, and nothing here links one to the
     * other.
     */
    private Long itemId;
    /**
     * Both prices are BigDecimal, so exact amounts pass through; null means the price was not set.
     */
    private BigDecimal marketPrice;
    private Long merchantProductId;
    private BigDecimal salePriceWithTax;
    private Long storeId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

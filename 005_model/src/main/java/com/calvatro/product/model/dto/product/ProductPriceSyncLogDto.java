/*
 * Carries one product's price data for a price-sync log entry. It holds store and channel codes,
 * product and SKU ids, the tax-inclusive sale price, the minimum-unit quantity and a cost price.
 * It has only plain getters and setters with no checks, so each field stays null until set.
 */
package com.calvatro.product.model.dto.product;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductPriceSyncLogDto implements Serializable {
    private String storeCode;
    private Long mpId;
    private BigDecimal salePriceWithTax;//售价
    private Long dealNo;//最小单元数量
    /**
     * Cost price is a Long, unlike the BigDecimal sale price, so it holds whole numbers only; an
     * amount such as 12.50 cannot be stored here as it is.
     */
    private Long costPrice;
    private String channelCode;
    private String skuId;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Long getDealNo() {
        return dealNo;
    }

    public void setDealNo(Long dealNo) {
        this.dealNo = dealNo;
    }

    public Long getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(Long costPrice) {
        this.costPrice = costPrice;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}

/*
 * View-side form of a price-sync log entry, with the same seven fields, names and types as
 * ProductPriceSyncLogDto, so a name-based property copy maps every field between them. It has no
 * logic beyond plain accessors.
 */
package com.calvatro.product.model.vo.product;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductPriceSyncLogVo implements Serializable {
    private String storeCode;
    private Long mpId;
    private BigDecimal salePriceWithTax;//售价
    /**
     * The minimum-unit quantity is a whole-number Long, while the sale price next to it is a
     * BigDecimal that can carry fractions.
     */
    private Long dealNo;//最小单元数量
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

/*
 * Logs one price sync entry for a sku at a store code: the cost price and the tax-inclusive sale
 * price. Channel, deal number, mpId and third merchant product code identify the entry. The class
 * only stores and returns these values.
 */
package com.calvatro.product.model.po.product;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class ProductPriceSyncLogPo extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    /**
     * Both prices are BigDecimal, so no binary rounding creeps in, but equals also compares scale:
     * 9.9 and 9.90 differ under equals, while compareTo returns 0.
     */
    private BigDecimal costPrice;
    private Long dealNo;
    /**
     * Spelled mpId here but mpid in ImRealStockSyncLog, so the accessors are getMpId and getMpid;
     * any mapping by property name has to use each spelling.
     */
    private Long mpId;
    private BigDecimal salePriceWithTax;
    private String skuId;
    private String storeCode;
    private String thirdMerchantProductCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public Long getDealNo() {
        return dealNo;
    }

    public void setDealNo(Long dealNo) {
        this.dealNo = dealNo;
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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }
}

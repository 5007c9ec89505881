/*
 * Logs one real-stock sync entry: the stock number for a sku at a store code, identified by
 * channel, deal number, mpid and a third merchant product code. Values go in and out through plain
 * accessors.
 */
package com.calvatro.product.model.po.product;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class ImRealStockSyncLog extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    /**
     * A Long that this class does not check for uniqueness or sign.
     */
    private Long dealNo;
    private Long mpid;
    private String skuId;
    /**
     * BigDecimal keeps its scale, so 5 and 5.00 are unequal under equals even though compareTo
     * returns 0; compare stock values with compareTo.
     */
    private BigDecimal stockNum;
    private String storeCode;
    private String thirdMerchantProductCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getDealNo() {
        return dealNo;
    }

    public void setDealNo(Long dealNo) {
        this.dealNo = dealNo;
    }

    public Long getMpid() {
        return mpid;
    }

    public void setMpid(Long mpid) {
        this.mpid = mpid;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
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

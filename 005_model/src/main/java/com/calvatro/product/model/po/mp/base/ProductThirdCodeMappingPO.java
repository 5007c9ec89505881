/*
 * Links a store product id to a third-party product code from a given source channel, along with a
 * stock count and a used flag; getters and setters pass values through untouched.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;

public class ProductThirdCodeMappingPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * An Integer flag that is not restricted to 0 or 1 here; null means it was never set.
     */
    private Integer isUsed;
    private String sourceChannel;
    /**
     * Whole-number stock as Long, unlike the BigDecimal stock fields in the sync log records, so a
     * fractional quantity has to be rounded before it fits.
     */
    private Long stockNum;
    private Long storeProductId;
    private String thirdProductCode;

    public Integer getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(Integer isUsed) {
        this.isUsed = isUsed;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public Long getStockNum() {
        return stockNum;
    }

    public void setStockNum(Long stockNum) {
        this.stockNum = stockNum;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}

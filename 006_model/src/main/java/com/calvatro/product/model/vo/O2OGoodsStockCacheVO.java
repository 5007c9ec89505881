/*
 * Holds stock figures for one merchant product, identified by merchantProductId and a third-party
 * product code. Each of total, frozen and available stock sits next to a ...Cache counterpart, so
 * the two sets can be read side by side. The class only stores what its setters receive. It never
 * compares a pair or derives available stock from total and frozen stock.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes it and breaks reading copies serialized before the
 * change.
 */
public class O2OGoodsStockCacheVO implements Serializable {

    private String merchantName;
    private Long merchantProductId;
    private String thirdMerchantProductCode;
    private BigDecimal totalStock;
    /**
     * Each ...Cache field is set separately from the field above it. A gap such as totalStock 10
     * against totalStockCache 8 is kept exactly as set.
     */
    private BigDecimal totalStockCache;
    private BigDecimal freezeStock;
    private BigDecimal freezeStockCache;
    private BigDecimal availableStock;
    private BigDecimal availableStockCache;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(BigDecimal totalStock) {
        this.totalStock = totalStock;
    }

    public BigDecimal getTotalStockCache() {
        return totalStockCache;
    }

    public void setTotalStockCache(BigDecimal totalStockCache) {
        this.totalStockCache = totalStockCache;
    }

    public BigDecimal getFreezeStock() {
        return freezeStock;
    }

    public void setFreezeStock(BigDecimal freezeStock) {
        this.freezeStock = freezeStock;
    }

    public BigDecimal getFreezeStockCache() {
        return freezeStockCache;
    }

    public void setFreezeStockCache(BigDecimal freezeStockCache) {
        this.freezeStockCache = freezeStockCache;
    }

    public BigDecimal getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(BigDecimal availableStock) {
        this.availableStock = availableStock;
    }

    public BigDecimal getAvailableStockCache() {
        return availableStockCache;
    }

    public void setAvailableStockCache(BigDecimal availableStockCache) {
        this.availableStockCache = availableStockCache;
    }
}

/*
 * Serializable product query request. It combines id lists for deleted SKUs, stores, merchants and
 * products, a list of product codes, price and stock bounds as BigDecimal, and two Chinese name
 * strings. Each field is independent and the accessors only store and return what they are given.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.List;
import java.math.BigDecimal;

public class MdtQueryProductRequestDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each list setter keeps the caller's reference, so later edits to that list remain visible
     * through the getter.
     */
    private List<Long> delSkuIdList;
    private List<String> productCode;
    private List<Long> storeIds;
    private List<Long> merchantIds;
    private List<Long> mpIds;
    /**
     * The setters do not compare the bounds, so a priceMin above priceMax, or a stockMin above
     * stockMax, is accepted. BigDecimal.equals also weighs scale: new BigDecimal("1.0") does not
     * equal new BigDecimal("1.00"), while compareTo returns 0.
     */
    private BigDecimal priceMin;
    private BigDecimal priceMax;
    private BigDecimal stockMin;
    private BigDecimal stockMax;
    /**
     * chineseName and chineseNameDim are separate strings; setting one leaves the other untouched.
     */
    private String chineseName;
    private String chineseNameDim;

    public List<Long> getDelSkuIdList() {
        return delSkuIdList;
    }

    public void setDelSkuIdList(List<Long> delSkuIdList) {
        this.delSkuIdList = delSkuIdList;
    }

    public List<String> getProductCode() {
        return productCode;
    }

    public void setProductCode(List<String> productCode) {
        this.productCode = productCode;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public BigDecimal getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(BigDecimal priceMin) {
        this.priceMin = priceMin;
    }

    public BigDecimal getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(BigDecimal priceMax) {
        this.priceMax = priceMax;
    }

    public BigDecimal getStockMin() {
        return stockMin;
    }

    public void setStockMin(BigDecimal stockMin) {
        this.stockMin = stockMin;
    }

    public BigDecimal getStockMax() {
        return stockMax;
    }

    public void setStockMax(BigDecimal stockMax) {
        this.stockMax = stockMax;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getChineseNameDim() {
        return chineseNameDim;
    }

    public void setChineseNameDim(String chineseNameDim) {
        this.chineseNameDim = chineseNameDim;
    }
}

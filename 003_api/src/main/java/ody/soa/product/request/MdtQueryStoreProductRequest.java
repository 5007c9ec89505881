/*
 * Holds nine independent filter values: lists of store ids, merchant ids and sku ids, the strings
 * chineseName and chineseNameDim, and two BigDecimal ranges for price and stock. Every field is a
 * boxed value or a reference and starts null, so an unset filter can be told apart from zero.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MdtQueryStoreProductRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps the exact decimal value, so a bound such as 9.90 is not rounded. Compare
     * bounds with compareTo, because equals also checks scale, which makes 9.90 and 9.9 unequal.
     */
    private BigDecimal priceMin;
    private List<Long> storeIds;
    private BigDecimal stockMax;
    private List<Long> merchantIds;
    private BigDecimal priceMax;
    private BigDecimal stockMin;
    private List<String> skuIds;
    private String chineseNameDim;
    /**
     * Held apart from chineseNameDim; the class neither requires one of them nor derives one from
     * the other.
     */
    private String chineseName;

    public BigDecimal getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(BigDecimal priceMin) {
        this.priceMin = priceMin;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public BigDecimal getStockMax() {
        return stockMax;
    }

    public void setStockMax(BigDecimal stockMax) {
        this.stockMax = stockMax;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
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

    public List<String> getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(List<String> skuIds) {
        this.skuIds = skuIds;
    }

    public String getChineseNameDim() {
        return chineseNameDim;
    }

    public void setChineseNameDim(String chineseNameDim) {
        this.chineseNameDim = chineseNameDim;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }
}

/*
 * Serializable row for one store product query result, holding ids and skuId, store and merchant
 * prices with costPrice and referenceSettlementPrice, whole-number store and merchant stock,
 * decimal virtual, available, freeze and wholesale stock figures, and status codes. Every field is
 * independent and null until set. None is computed from another, so whoever fills the row must
 * keep related values consistent.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class MdtQueryStoreProductListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeId;
    private Long id;
    /**
     * An Integer code set as given; nothing here checks it against the stock fields or limits its
     * range.
     */
    private Integer stockStrategy;
    /**
     * canSaleType and canSale are both strings and are set separately; nothing here ties one to
     * the other.
     */
    private String canSaleType;
    /**
     * BigDecimal keeps the given scale, so compare prices with compareTo: 12.5 and 12.50 are equal
     * there but unequal under equals.
     */
    private BigDecimal storeProductPrice;
    /**
     * A String id here, while the other ids in the row are Long.
     */
    private String skuId;
    private Long merchantId;
    /**
     * An Integer code independent of the price fields; setting it does not change
     * storeProductPrice or merchantProductPrice.
     */
    private Integer priceStrategy;
    /**
     * A Long, unlike the BigDecimal stock figures, so it holds whole counts only and cannot store
     * a fractional quantity.
     */
    private Long storeStock;
    private BigDecimal merchantProductPrice;
    private Long merchantStock;
    /**
     * Not computed from merchantVirtualStockNum and merchantFreezeStockNum: with 10 and 3 set
     * there, this stays null or whatever value was set, not 7.
     */
    private BigDecimal merchantVirtualAvailableStockNum;
    private BigDecimal merchantFreezeStockNum;
    private String canSale;
    private BigDecimal merchantVirtualStockNum;
    /**
     * Text form of a type that also has the Integer medicalTypeNum; each has its own setter, and
     * the two can disagree.
     */
    private String medicalType;
    /**
     * Store-side counterpart of the merchant virtual figures, likewise set directly rather than
     * derived from storeVirtualStockNum and storeFreezeStockNum.
     */
    private BigDecimal storeVirtualAvailableStockNum;
    /**
     * A BigDecimal, so a fractional quantity is kept; null means it was never set, not zero.
     */
    private BigDecimal wholesaleStockNum;
    private BigDecimal costPrice;
    private BigDecimal storeFreezeStockNum;
    private BigDecimal storeVirtualStockNum;
    private String productUrl;
    /**
     * An Integer code stored as given, with no check of allowed values.
     */
    private Integer auditStatus;
    private Integer medicalTypeNum;
    /**
     * Another BigDecimal price, independent of costPrice and of the store and merchant prices.
     */
    private BigDecimal referenceSettlementPrice;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStockStrategy() {
        return stockStrategy;
    }

    public void setStockStrategy(Integer stockStrategy) {
        this.stockStrategy = stockStrategy;
    }

    public String getCanSaleType() {
        return canSaleType;
    }

    public void setCanSaleType(String canSaleType) {
        this.canSaleType = canSaleType;
    }

    public BigDecimal getStoreProductPrice() {
        return storeProductPrice;
    }

    public void setStoreProductPrice(BigDecimal storeProductPrice) {
        this.storeProductPrice = storeProductPrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public Long getStoreStock() {
        return storeStock;
    }

    public void setStoreStock(Long storeStock) {
        this.storeStock = storeStock;
    }

    public BigDecimal getMerchantProductPrice() {
        return merchantProductPrice;
    }

    public void setMerchantProductPrice(BigDecimal merchantProductPrice) {
        this.merchantProductPrice = merchantProductPrice;
    }

    public Long getMerchantStock() {
        return merchantStock;
    }

    public void setMerchantStock(Long merchantStock) {
        this.merchantStock = merchantStock;
    }

    public BigDecimal getMerchantVirtualAvailableStockNum() {
        return merchantVirtualAvailableStockNum;
    }

    public void setMerchantVirtualAvailableStockNum(BigDecimal merchantVirtualAvailableStockNum) {
        this.merchantVirtualAvailableStockNum = merchantVirtualAvailableStockNum;
    }

    public BigDecimal getMerchantFreezeStockNum() {
        return merchantFreezeStockNum;
    }

    public void setMerchantFreezeStockNum(BigDecimal merchantFreezeStockNum) {
        this.merchantFreezeStockNum = merchantFreezeStockNum;
    }

    public String getCanSale() {
        return canSale;
    }

    public void setCanSale(String canSale) {
        this.canSale = canSale;
    }

    public BigDecimal getMerchantVirtualStockNum() {
        return merchantVirtualStockNum;
    }

    public void setMerchantVirtualStockNum(BigDecimal merchantVirtualStockNum) {
        this.merchantVirtualStockNum = merchantVirtualStockNum;
    }

    public String getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(String medicalType) {
        this.medicalType = medicalType;
    }

    public BigDecimal getStoreVirtualAvailableStockNum() {
        return storeVirtualAvailableStockNum;
    }

    public void setStoreVirtualAvailableStockNum(BigDecimal storeVirtualAvailableStockNum) {
        this.storeVirtualAvailableStockNum = storeVirtualAvailableStockNum;
    }

    public BigDecimal getWholesaleStockNum() {
        return wholesaleStockNum;
    }

    public void setWholesaleStockNum(BigDecimal wholesaleStockNum) {
        this.wholesaleStockNum = wholesaleStockNum;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public BigDecimal getStoreFreezeStockNum() {
        return storeFreezeStockNum;
    }

    public void setStoreFreezeStockNum(BigDecimal storeFreezeStockNum) {
        this.storeFreezeStockNum = storeFreezeStockNum;
    }

    public BigDecimal getStoreVirtualStockNum() {
        return storeVirtualStockNum;
    }

    public void setStoreVirtualStockNum(BigDecimal storeVirtualStockNum) {
        this.storeVirtualStockNum = storeVirtualStockNum;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Integer getMedicalTypeNum() {
        return medicalTypeNum;
    }

    public void setMedicalTypeNum(Integer medicalTypeNum) {
        this.medicalTypeNum = medicalTypeNum;
    }

    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }
}

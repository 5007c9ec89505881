/*
 * Serializable bean carrying one merchant product price for syncing. It holds ids for the record,
 * merchant, store and channel, a product code, the price and the purchase price with tax, a price
 * level, an audit-skip flag and a version number. It only stores values, and every field is a
 * nullable wrapper that is set and read directly.
 */
package com.calvatro.product.model.vo.price;

import java.io.Serializable;
import java.math.BigDecimal;

public class SyncMerchantProductPriceVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String code;
    /**
     * id and mppId are both present and unrelated in this class; which one a consumer uses is
     * decided elsewhere.
     */
    private Long id;
    /**
     * This flag is an Integer rather than a Boolean, so its values are whatever numbers callers
     * agree on, and it can be null.
     */
    private Integer isSkipPriceAudit;
    private Long merchantId;
    private Long mppId;
    /**
     * For these BigDecimal amounts, equals also compares scale, so 10.5 and 10.50 differ under
     * equals but match under compareTo.
     */
    private BigDecimal price;
    private Integer priceLevel;
    private BigDecimal purchasePriceWithTax;
    /**
     * sourceChannel and channelCode are separate fields, and the class does not relate them.
     */
    private String sourceChannel;
    private Long storeId;
    /**
     * The version number is carried as given; this class neither increments nor compares it.
     */
    private Integer versionNo;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsSkipPriceAudit() {
        return isSkipPriceAudit;
    }

    public void setIsSkipPriceAudit(Integer isSkipPriceAudit) {
        this.isSkipPriceAudit = isSkipPriceAudit;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMppId() {
        return mppId;
    }

    public void setMppId(Long mppId) {
        this.mppId = mppId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}

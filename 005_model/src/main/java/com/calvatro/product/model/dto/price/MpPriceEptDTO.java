/*
 * Holds one product's price row: code, bar code, Chinese name and unit, the merchant and store
 * ids, a price level, and two tax-inclusive prices. All fields start null, and setters store
 * values without checks.
 */
package com.calvatro.product.model.dto.price;

import java.io.Serializable;
import java.math.BigDecimal;

public class MpPriceEptDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String barCode;
    private String chineseName;
    private String code;
    private String measurementUnit;
    private Long merchantId;
    /**
     * Both prices are BigDecimal, so they keep exact decimal values; scale and rounding are
     * whatever the caller sets.
     */
    private BigDecimal merchantSalePriceWithTax;
    /**
     * priceLevel is a bare Integer, and no level values are defined here.
     */
    private Integer priceLevel;
    private BigDecimal salePriceWithTax;
    /**
     * storeId and merchantId may both be set; nothing here says which one a row belongs to.
     */
    private Long storeId;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public BigDecimal getMerchantSalePriceWithTax() {
        return merchantSalePriceWithTax;
    }

    public void setMerchantSalePriceWithTax(BigDecimal merchantSalePriceWithTax) {
        this.merchantSalePriceWithTax = merchantSalePriceWithTax;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

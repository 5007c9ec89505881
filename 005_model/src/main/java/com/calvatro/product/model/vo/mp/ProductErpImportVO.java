/*
 * Holds two code strings, merchant and platform ids, and three price values as a serializable
 * bean. Each setter assigns its argument and each getter returns it unchanged.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductErpImportVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String goodsCode;
    private Long merchantId;
    private Long merchantProductId;
    private Long platformId;
    private Long platformMpId;
    /**
     * BigDecimal keeps decimal amounts exact and is immutable, so sharing the stored reference
     * cannot change this bean's value. Its equals also compares scale, so 1.0 and 1.00 are not
     * equal although compareTo returns 0.
     */
    private BigDecimal price;
    /**
     * Unlike price and salePriceWithTax, this field is a String, so any text is accepted. Turning
     * it into a number needs new BigDecimal(salePrice), which throws NumberFormatException for
     * text such as "abc".
     */
    private String salePrice;
    private BigDecimal salePriceWithTax;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }

    public Long getPlatformMpId() {
        return platformMpId;
    }

    public void setPlatformMpId(Long platformMpId) {
        this.platformMpId = platformMpId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }
}

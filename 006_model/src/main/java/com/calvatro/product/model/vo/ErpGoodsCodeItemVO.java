/*
 * Holds ten serializable properties: six Strings, two Long identifiers, one Integer and two
 * BigDecimal prices. Getters and setters pass values through unchanged, with no validation or
 * derived fields.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class ErpGoodsCodeItemVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * canSale is a boxed Integer, not a boolean, so any integer or null is accepted. The class
     * defines no meaning for its values.
     */
    private Integer canSale;
    private String channelCode;
    private String code;
    private String goodsCode;
    private Long merchantId;
    /**
     * salePriceWithTax and singlePrice are stored independently. Neither is computed from the
     * other, and no tax or rounding is applied here.
     */
    private BigDecimal salePriceWithTax;
    private BigDecimal singlePrice;
    private Long storeId;
    /**
     * thirdMerchantProductCode and thirdProductCode are separate Strings; setting one leaves the
     * other unchanged.
     */
    private String thirdMerchantProductCode;
    private String thirdProductCode;

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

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

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}

/*
 * Row for price-anomaly monitoring: one store product in one channel with its tax-inclusive sale
 * and purchase prices. It also carries the ids that locate the product, the store and the price
 * record. All fields are nullable wrappers with no validation.
 */
package com.calvatro.product.model.vo.stock;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("价格异常监控VO")
public class ProductNegativeVO {
    @ApiModelProperty(value = "店铺商品id")
    private Long id;
    @ApiModelProperty(value = "店铺商品")
    private String chineseName;
    @ApiModelProperty(value = "店铺商品code")
    private String code;
    @ApiModelProperty(value = "店铺id")
    private Long storeId;
    @ApiModelProperty(value = "渠道code")
    private String channelCode;
    /**
     * This code is kept beside the internal code, and the two are not tied together in this class.
     */
    @ApiModelProperty(value = "三方店铺商品code")
    private String thirdMerchantProductCode;
    /**
     * Both prices are BigDecimal, so compare them with compareTo: 9.50 against 10.00 gives -1.
     * Unlike equals, compareTo ignores scale, whereas equals treats 10.0 and 10.00 as different.
     */
    @ApiModelProperty(value = "零售价")
    private BigDecimal salePriceWithTax;
    @ApiModelProperty(value = "进价")
    private BigDecimal purchasePriceWithTax;
    /**
     * This id identifies the price record, separate from id, which identifies the store product.
     */
    @ApiModelProperty(value = "商品价格id")
    private Long mppId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public Long getMppId() {
        return mppId;
    }

    public void setMppId(Long mppId) {
        this.mppId = mppId;
    }
}

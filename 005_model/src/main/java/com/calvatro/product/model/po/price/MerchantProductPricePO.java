/*
 * Holds one price record for a merchant's product: tax-inclusive and tax-exclusive purchase and
 * sale prices, plus market, recommended retail, settlement, group and gross-profit figures, keyed
 * by product, merchant, merchant product, store and channel IDs. Every member is a plain field
 * with a getter and setter that store and return the value unchanged. No member validates,
 * converts or derives anything, so tax calculations and consistency checks must happen in callers.
 * It extends ProjectBasePO, and JSON input with keys not declared on the class is skipped rather
 * than failing deserialization.
 */
package com.calvatro.product.model.po.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

//商品价格
@ApiModel(desc = "MerchantProductPricePO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductPricePO extends ProjectBasePO {

    /**
     * Every price and ID uses a wrapper type, so each is null until set; callers must null-check
     * before BigDecimal arithmetic or unboxing a Long or Integer.
     */
    @ApiModelProperty(desc = "售价含税（原价）")
    private BigDecimal salePriceWithTax;

    private Long productId;

    private BigDecimal purchasePriceWithTax;

    private Long merchantId;

    /**
     * The with-tax and without-tax prices are independent fields, and setting one never updates
     * the other. A record can therefore hold, say, 113 with tax and 90 without tax unless the
     * caller keeps the pair in step.
     */
    private BigDecimal purchasePriceWithoutTax;

    private BigDecimal salePriceWithoutTax;

    @ApiModelProperty(desc = "市场价")
    private BigDecimal marketPrice;

    private BigDecimal recommendRetailPrice;
    // 结算价
    @ApiModelProperty(desc="结算价")
    private BigDecimal referenceSettlementPrice;

    @ApiModelProperty(desc = "门店Id")
    private Long storeId;

    private String channelCode;

    /**
     * purchaseTaxRateId and saleTaxRateId hold IDs rather than rates, and nothing in this class
     * applies them to the prices.
     */
    private Long purchaseTaxRateId;

    private Long saleTaxRateId;

    @Transient
    private Long refId;

    /**
     * No range check: zero, negative or null values for orderStartNum and orderMultipleNum are
     * stored exactly as given.
     */
    @Transient
    private Integer orderStartNum; //起订量

    @Transient
    private Integer orderMultipleNum; //起订增量

    private Integer dataType;

    private BigDecimal integralNum;

    /**
     * salePriceUnitType and purchasePriceUnitType are bare Integer codes with no enum or bounds.
     * Any value, including null, is accepted.
     */
    private Integer salePriceUnitType;  //售价计价方式

    private Integer purchasePriceUnitType;  //采购价计价方式

    private Long merchantProductId;

    private BigDecimal groupPrice;

    /**
     * The Date is stored and returned by reference. Mutating the object passed to the setter, or
     * the one returned by the getter, changes this record's value too.
     */
    private Date thirdUpdateTime;// 第三方数据更新时间

    /**
     * This annotation is fully qualified because the simple name ApiModelProperty in this file
     * resolves to the imported com.calvatro.soa annotation. The Swagger one takes its text as
     * value rather than desc.
     */
    @io.swagger.annotations.ApiModelProperty("毛利率")
    private BigDecimal grossProfitRate;

    @Transient
    private String code;

    /**
     * The accessors below are single field reads and writes. Jackson deserialization goes through
     * these setters by default, so adding logic to a setter changes how incoming JSON is loaded as
     * well as direct calls.
     */
    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getSalePriceUnitType() {
        return salePriceUnitType;
    }

    public void setSalePriceUnitType(Integer salePriceUnitType) {
        this.salePriceUnitType = salePriceUnitType;
    }

    public Integer getPurchasePriceUnitType() {
        return purchasePriceUnitType;
    }

    public void setPurchasePriceUnitType(Integer purchasePriceUnitType) {
        this.purchasePriceUnitType = purchasePriceUnitType;
    }

    public Integer getOrderStartNum() {
        return orderStartNum;
    }

    public void setOrderStartNum(Integer orderStartNum) {
        this.orderStartNum = orderStartNum;
    }

    public Integer getOrderMultipleNum() {
        return orderMultipleNum;
    }

    public void setOrderMultipleNum(Integer orderMultipleNum) {
        this.orderMultipleNum = orderMultipleNum;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public BigDecimal getSalePriceWithTax() {
        return this.salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Long getProductId() {
        return this.productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return this.purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public Long getMerchantId() {
        return this.merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public BigDecimal getPurchasePriceWithoutTax() {
        return this.purchasePriceWithoutTax;
    }

    public void setPurchasePriceWithoutTax(BigDecimal purchasePriceWithoutTax) {
        this.purchasePriceWithoutTax = purchasePriceWithoutTax;
    }

    public BigDecimal getSalePriceWithoutTax() {
        return this.salePriceWithoutTax;
    }

    public void setSalePriceWithoutTax(BigDecimal salePriceWithoutTax) {
        this.salePriceWithoutTax = salePriceWithoutTax;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getRecommendRetailPrice() {
        return this.recommendRetailPrice;
    }

    public void setRecommendRetailPrice(BigDecimal recommendRetailPrice) {
        this.recommendRetailPrice = recommendRetailPrice;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getPurchaseTaxRateId() {
        return this.purchaseTaxRateId;
    }

    public void setPurchaseTaxRateId(Long purchaseTaxRateId) {
        this.purchaseTaxRateId = purchaseTaxRateId;
    }

    public Long getSaleTaxRateId() {
        return this.saleTaxRateId;
    }

    public void setSaleTaxRateId(Long saleTaxRateId) {
        this.saleTaxRateId = saleTaxRateId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    /**
     * integralNum is a BigDecimal, so fractional values are kept as given, with no rounding or
     * scale applied.
     */
    public BigDecimal getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(BigDecimal integralNum) {
        this.integralNum = integralNum;
    }

    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupPrice = groupPrice;
    }

    public Date getThirdUpdateTime() {
        return thirdUpdateTime;
    }

    public void setThirdUpdateTime(Date thirdUpdateTime) {
        this.thirdUpdateTime = thirdUpdateTime;
    }

	/**
	 * 结算价
	 * @return the referenceSettlementPrice
	 */
	public BigDecimal getReferenceSettlementPrice() {
		return referenceSettlementPrice;
	}
	
	/**
	 * 结算价
	 * @param referenceSettlementPrice the referenceSettlementPrice to set
	 */
	public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
		this.referenceSettlementPrice = referenceSettlementPrice;
	}

    /**
     * grossProfitRate is stored, not computed from the purchase and sale prices. The getter
     * returns whatever was last set, even if the prices have since changed.
     */
    public BigDecimal getGrossProfitRate() {
        return grossProfitRate;
    }

    public void setGrossProfitRate(BigDecimal grossProfitRate) {
        this.grossProfitRate = grossProfitRate;
    }

    public String getCode() {
        return code;
    }

    /**
     * code exists only on this class and not on MerchantProductPricesPO, so copying between the
     * two loses it.
     */
    public void setCode(String code) {
        this.code = code;
    }
}

/*
 * Carries the same merchant price data as MerchantProductPricePO, with matching field names, types
 * and annotations. It has no code field, and it gives referenceSettlementPrice a Javadoc
 * description. Every accessor only reads or writes one field, so tax splitting, unit conversion,
 * profit rates and deletion flags are all left to callers. Unknown JSON properties are ignored by
 * Jackson during deserialization. The Swagger annotations feed API documentation only. A value
 * copied between this class and MerchantProductPricePO keeps its meaning field for field, but a
 * code set on the other class has nowhere to go here.
 */
package com.calvatro.product.model.po.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 *
 * 商品商家报价相关表
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductPricesPO extends ProjectBasePO{
    /**
     * 含税售价
     */
    @ApiModelProperty("含税售价")
    private BigDecimal salePriceWithTax;

    /**
     * 产品id
     */
    @ApiModelProperty("产品Id")
    private Long productId;
    /**
     * 商家关联商品id
     */
    @ApiModelProperty("商家或店铺商品Id")
    private Long merchantProductId;
    /**
     * 含税进价
     */
    @ApiModelProperty("含税进价")
    private BigDecimal purchasePriceWithTax;

    /**
     * 商家ID
     */
    @ApiModelProperty("商家Id")
    private Long merchantId;

    /**
     * 不含税进价
     */
    @ApiModelProperty("不含税进价")
    private BigDecimal purchasePriceWithoutTax;

    /**
     * 不含税售价
     */
    @ApiModelProperty("不含税售价")
    private BigDecimal salePriceWithoutTax;

    /**
     * 市场价
     */
    @ApiModelProperty("市场价")
    private BigDecimal marketPrice;

    /**
     * 建议零售价
     */
    @ApiModelProperty("建议零售价")
    private BigDecimal recommendRetailPrice;

    /**
     * 结算价
     */
    @ApiModelProperty("结算价")
    private BigDecimal referenceSettlementPrice;

    /**
     * 拼多多单买价
     */
    @ApiModelProperty("拼多多单买价")
    private BigDecimal singlePrice;

    /**
     * 门店ID
     */
    @ApiModelProperty("门店Id")
    private Long storeId;

    /**
     * 渠道
     */
    @ApiModelProperty("渠道编码")
    private String channelCode;

    /**
     * 进价税率ID
     */
    @ApiModelProperty("进价税率Id")
    private Long purchaseTaxRateId;

    /**
     * 进价税率
     */
    @ApiModelProperty("进价税率")
    private BigDecimal purchaseTaxRate;

    /**
     * 售价税率ID
     */
    @ApiModelProperty("售价税率Id")
    private Long saleTaxRateId;

    /**
     * 售价税率
     */
    @ApiModelProperty("售价税率")
    private BigDecimal saleTaxRate;

    /**
     * 基础资料引用id
     */
    @ApiModelProperty("基础资料引用Id")
    @Transient
    private Long refId;
    /**
     * 起订量
     */
    @ApiModelProperty("起订量")
    @Transient
    private Integer orderStartNum;
    /**
     * 订货倍数
     */
    @ApiModelProperty("订货倍数")
    @Transient
    private Integer orderMultipleNum;
    /**
     * 价格层级
     */
    @ApiModelProperty("价格层级")
    @Transient
    private Integer priceLevel;

    //数据类型 1、运营商品  2、商品 3、店铺商品  4、库存组织商品
    @ApiModelProperty("数据类型 1、运营商品  2、商品 3、店铺商品  4、库存组织商品")
    private Integer dataType;
    //积分数量
    @ApiModelProperty("积分数量")
    private BigDecimal integralNum;
    //零售价单位类型:1-500g;2-1000g;
    @ApiModelProperty("零售价单位类型:1-500g;2-1000g;")
    private Integer salePriceUnitType;
    //采购价单位类型:1-500g;2-1000g;
    @ApiModelProperty("采购价单位类型:1-500g;2-1000g;")
    private Integer purchasePriceUnitType;

    //团购价
    @ApiModelProperty("团购价")
    private BigDecimal groupPrice;
    //毛利率
    @ApiModelProperty("毛利率")
    private BigDecimal grossProfitRate;
    //三方更新时间
    @ApiModelProperty("三方更新时间")
    private Date thirdUpdateTime;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;


    /**
     * Returns the stored settlement price, or null until set. It is never derived from the
     * purchase or sale prices.
     */
    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    /**
     * The value may be a merchant product id or a store product id. Pair it with dataType and
     * storeId to know which, since this setter records neither.
     */
    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getPurchaseTaxRate() {
        return purchaseTaxRate;
    }

    /**
     * Does not change purchaseTaxRateId or either purchase price, so a new rate leaves earlier
     * prices computed with the old rate in place.
     */
    public void setPurchaseTaxRate(BigDecimal purchaseTaxRate) {
        this.purchaseTaxRate = purchaseTaxRate;
    }

    public BigDecimal getSaleTaxRate() {
        return saleTaxRate;
    }

    /**
     * Leaves both sale prices untouched. With 90.00 without tax and 113.00 with tax already
     * stored, setting a new rate keeps both numbers as they were, so the caller must recompute and
     * set them.
     */
    public void setSaleTaxRate(BigDecimal saleTaxRate) {
        this.saleTaxRate = saleTaxRate;
    }

    public Integer getOrderStartNum() {
        return orderStartNum;
    }

    /**
     * Any Integer is accepted, including null, zero or a negative count. No minimum is applied
     * here.
     */
    public void setOrderStartNum(Integer orderStartNum) {
        this.orderStartNum = orderStartNum;
    }

    public Integer getOrderMultipleNum() {
        return orderMultipleNum;
    }

    /**
     * Not validated against orderStartNum. For example, a start quantity of 10 with a multiple of
     * 4 is kept as given.
     */
    public void setOrderMultipleNum(Integer orderMultipleNum) {
        this.orderMultipleNum = orderMultipleNum;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    /**
     * No range or ordering is kept between price levels. Any Integer, or null, is stored.
     */
    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    /**
     * Setting the with-tax sale price leaves salePriceWithoutTax and saleTaxRate unchanged, so all
     * three must be kept in step by the caller.
     */
    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    /**
     * Independent of purchasePriceWithoutTax and purchaseTaxRate. Each is stored only when its own
     * setter is called.
     */
    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    /**
     * Not checked against storeId. A row may hold a merchant id, a store id, both or neither.
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public BigDecimal getPurchasePriceWithoutTax() {
        return purchasePriceWithoutTax;
    }

    public void setPurchasePriceWithoutTax(BigDecimal purchasePriceWithoutTax) {
        this.purchasePriceWithoutTax = purchasePriceWithoutTax;
    }

    public BigDecimal getSalePriceWithoutTax() {
        return salePriceWithoutTax;
    }

    public void setSalePriceWithoutTax(BigDecimal salePriceWithoutTax) {
        this.salePriceWithoutTax = salePriceWithoutTax;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    /**
     * No ordering between market price, recommended retail price and the sale prices is kept. A
     * market price below the sale price is stored as given.
     */
    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getRecommendRetailPrice() {
        return recommendRetailPrice;
    }

    public void setRecommendRetailPrice(BigDecimal recommendRetailPrice) {
        this.recommendRetailPrice = recommendRetailPrice;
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

    /**
     * Stored exactly as passed, including null or an empty string. Nothing here normalizes case or
     * whitespace.
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getPurchaseTaxRateId() {
        return purchaseTaxRateId;
    }

    /**
     * Setting the id does not load or change purchaseTaxRate. The id and the rate value stay
     * separate fields.
     */
    public void setPurchaseTaxRateId(Long purchaseTaxRateId) {
        this.purchaseTaxRateId = purchaseTaxRateId;
    }

    public Long getSaleTaxRateId() {
        return saleTaxRateId;
    }

    public void setSaleTaxRateId(Long saleTaxRateId) {
        this.saleTaxRateId = saleTaxRateId;
    }

    public Integer getDataType() {
        return dataType;
    }

    /**
     * The field comment lists codes 1 to 4, but any Integer, including null, is stored without
     * checking.
     */
    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public BigDecimal getIntegralNum() {
        return integralNum;
    }

    /**
     * BigDecimal keeps fractional amounts exactly. A value such as 0.5 is not rounded to a whole
     * number.
     */
    public void setIntegralNum(BigDecimal integralNum) {
        this.integralNum = integralNum;
    }

    public Integer getSalePriceUnitType() {
        return salePriceUnitType;
    }

    /**
     * Per the field comments, 1 and 2 name different weight bases. A sale price of 12.00 with type
     * 1 and a purchase price of 20.00 with type 2 are therefore on different bases and must be
     * converted before comparing.
     */
    public void setSalePriceUnitType(Integer salePriceUnitType) {
        this.salePriceUnitType = salePriceUnitType;
    }

    public Integer getPurchasePriceUnitType() {
        return purchasePriceUnitType;
    }

    /**
     * Set independently of salePriceUnitType, and any Integer is accepted, so matching the two
     * unit types is up to the caller.
     */
    public void setPurchasePriceUnitType(Integer purchasePriceUnitType) {
        this.purchasePriceUnitType = purchasePriceUnitType;
    }

    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    /**
     * Kept separate from the sale prices and not checked against them. A group price above the
     * sale price is stored as given.
     */
    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupPrice = groupPrice;
    }

    public Date getThirdUpdateTime() {
        return thirdUpdateTime;
    }

    /**
     * Stores the caller's Date object rather than a copy. Changing that object afterwards changes
     * the value returned by getThirdUpdateTime.
     */
    public void setThirdUpdateTime(Date thirdUpdateTime) {
        this.thirdUpdateTime = thirdUpdateTime;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    /**
     * Independent of groupPrice and the sale prices. Each price field is set and read on its own.
     */
    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }

    public BigDecimal getGrossProfitRate() {
        return grossProfitRate;
    }

    /**
     * Not recalculated when sale or purchase prices change. It holds whatever was last passed in,
     * or null.
     */
    public void setGrossProfitRate(BigDecimal grossProfitRate) {
        this.grossProfitRate = grossProfitRate;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    /**
     * The field comment gives 0 and 1, but any Integer or null is accepted. Deleted rows are not
     * filtered anywhere in this class.
     */
    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}

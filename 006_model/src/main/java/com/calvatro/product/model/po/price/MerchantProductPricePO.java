/*
 * Carries one merchant-level price row for a product: sale and purchase prices with and without
 * tax, their tax rates and rate ids, further reference prices, and the product, merchant-product,
 * merchant and store ids plus a channel code. Every accessor only reads or writes its own field,
 * so no price is derived, rounded or validated here, and callers must keep related values
 * consistent. Jackson skips unknown JSON properties when building it instead of failing. The
 * Swagger annotations only describe the fields in API documentation. refId, orderStartNum,
 * orderMultipleNum, priceLevel and code carry the project's @Transient marker.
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
 * 
 *
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductPricePO extends ProjectBasePO{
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


	//商品结算价格
	@ApiModelProperty("商品结算价格")
	private BigDecimal referenceSettlementPrice;

	@Transient
	private String code;

	/**
	 * 是否删除 0否 1是
	 */
	private Integer isDeleted;

	/**
	 * Returns the settlement price as stored. It is null when never set, since nothing defaults it
	 * to zero or derives it from the other prices.
	 */
	public BigDecimal getReferenceSettlementPrice() {
		return referenceSettlementPrice;
	}

	public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
		this.referenceSettlementPrice = referenceSettlementPrice;
	}

	/**
	 * Per the field description this may hold a merchant's or a store's product id. Nothing here
	 * tells the two apart, so read dataType alongside it, whose comment lists store products as
	 * type 3.
	 */
	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public BigDecimal getPurchaseTaxRate() {
		return purchaseTaxRate;
	}

	/**
	 * Independent of purchaseTaxRateId. Setting the rate neither looks up nor changes the id, and
	 * vice versa, so both must be set together.
	 */
	public void setPurchaseTaxRate(BigDecimal purchaseTaxRate) {
		this.purchaseTaxRate = purchaseTaxRate;
	}

	public BigDecimal getSaleTaxRate() {
		return saleTaxRate;
	}

	public void setSaleTaxRate(BigDecimal saleTaxRate) {
		this.saleTaxRate = saleTaxRate;
	}

	public Integer getOrderStartNum() {
		return orderStartNum;
	}

	/**
	 * Accepts any Integer, including zero, negatives and null. No check ties it to
	 * orderMultipleNum.
	 */
	public void setOrderStartNum(Integer orderStartNum) {
		this.orderStartNum = orderStartNum;
	}

	public Integer getOrderMultipleNum() {
		return orderMultipleNum;
	}

	/**
	 * Not checked against orderStartNum: a start quantity of 5 with a multiple of 3 is stored
	 * exactly as given.
	 */
	public void setOrderMultipleNum(Integer orderMultipleNum) {
		this.orderMultipleNum = orderMultipleNum;
	}

	public Integer getPriceLevel() {
		return priceLevel;
	}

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
	 * Does not touch salePriceWithoutTax or saleTaxRate. Setting 113.00 here leaves an earlier
	 * without-tax value of 90.00 in place, so callers must derive and set both prices.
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
	 * Leaves purchasePriceWithoutTax and purchaseTaxRate unchanged. Both purchase prices have to
	 * be set separately.
	 */
	public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
		this.purchasePriceWithTax = purchasePriceWithTax;
	}

	public Long getMerchantId() {
		return merchantId;
	}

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

	/**
	 * merchantId and storeId are independent. Both, one or neither may be set, and nothing here
	 * checks the combination.
	 */
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getChannelCode() {
		return channelCode;
	}

	/**
	 * Stored as given, including null or an empty string, with no trimming or lookup.
	 */
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public Long getPurchaseTaxRateId() {
		return purchaseTaxRateId;
	}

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
	 * Accepts any Integer. The codes 1 to 4 in the field comment are not enforced, so 0, 5 or null
	 * are stored as they are.
	 */
	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public BigDecimal getIntegralNum() {
		return integralNum;
	}

	/**
	 * Held as BigDecimal, so a fractional amount such as 2.5 is kept without rounding.
	 */
	public void setIntegralNum(BigDecimal integralNum) {
		this.integralNum = integralNum;
	}

	public Integer getSalePriceUnitType() {
		return salePriceUnitType;
	}

	/**
	 * Only 1 and 2 have meanings in the field comment, and other values pass through unchecked.
	 * The sale and purchase unit types are set separately and may differ.
	 */
	public void setSalePriceUnitType(Integer salePriceUnitType) {
		this.salePriceUnitType = salePriceUnitType;
	}

	public Integer getPurchasePriceUnitType() {
		return purchasePriceUnitType;
	}

	public void setPurchasePriceUnitType(Integer purchasePriceUnitType) {
		this.purchasePriceUnitType = purchasePriceUnitType;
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

	/**
	 * Keeps the caller's Date object itself, not a copy, so later changes to that object show up
	 * here. getThirdUpdateTime returns the same object.
	 */
	public void setThirdUpdateTime(Date thirdUpdateTime) {
		this.thirdUpdateTime = thirdUpdateTime;
	}

	public BigDecimal getSinglePrice() {
		return singlePrice;
	}

	public void setSinglePrice(BigDecimal singlePrice) {
		this.singlePrice = singlePrice;
	}

	public BigDecimal getGrossProfitRate() {
		return grossProfitRate;
	}

	/**
	 * Not recomputed from the sale and purchase prices. After either price changes, this value
	 * stays as last set until a caller updates it.
	 */
	public void setGrossProfitRate(BigDecimal grossProfitRate) {
		this.grossProfitRate = grossProfitRate;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getIsDeleted() {
		return isDeleted;
	}

	/**
	 * 0 and 1 are the documented values. The setter accepts any Integer or null, and nothing in
	 * this class filters out deleted rows.
	 */
	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}
}

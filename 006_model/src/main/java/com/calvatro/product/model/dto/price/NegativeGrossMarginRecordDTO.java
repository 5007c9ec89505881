/*
 * Holds one negative-gross-margin monitoring record: a store product on a channel with its sale
 * price, cost price, gross profit amount and rate, tied to a rule by ruleId and carrying a
 * handling status. Validation requires ruleId, productId, storeId, status, isAvailable and
 * versionNo. The string fields are bounded by @Size, which accepts null and the empty string.
 * Every field is set on its own and nothing here computes or cross-checks the prices, amount or
 * rate, so keeping them consistent is up to the code that fills the record.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("商品负毛利监控记录DTO")
public class NegativeGrossMarginRecordDTO implements IEntity, IBaseId<Long> {

	@ApiModelProperty(value = "")
	private Long id;

	/**
	 * Identifies the monitoring rule the record belongs to; together with productId and storeId it
	 * must be present for the record to pass validation.
	 */
	@NotNull(message = "商品负毛利监控规则ID{javax.validation.constraints.NotNull.message}")
	@ApiModelProperty(name = "ruleId", value = "商品负毛利监控规则ID", example = "1", required = true, notes = "最大长度：20")
	private Long ruleId;

	@NotNull(message = "店铺商品ID{javax.validation.constraints.NotNull.message}")
	@ApiModelProperty(name = "productId", value = "店铺商品ID", example = "1", required = true, notes = "最大长度：20")
	private Long productId;

	@NotNull(message = "店铺ID{javax.validation.constraints.NotNull.message}")
	@ApiModelProperty(name = "storeId", value = "店铺ID", example = "1", required = true, notes = "最大长度：20")
	private Long storeId;

	/**
	 * The Swagger notes give a limit of 100 characters, but no constraint enforces it, so
	 * validation accepts a storeName of any length.
	 */
	@ApiModelProperty(name = "storeName", value = "店铺名称", example = "1", notes = "最大长度：100")
	private String storeName;

	/**
	 * With min = 0, an empty or null code passes, and only lengths over 50 fail; the same holds
	 * for channelCode (20), channelName (100) and thirdProductCode (50).
	 */
	@Size(min = 0, max = 50, message = "标品ID输入不正确")
	@ApiModelProperty(name = "code", value = "标品ID", example = "str", notes = "最大长度：50")
	private String code;

	@Size(min = 0, max = 20, message = "渠道编码输入不正确")
	@ApiModelProperty(name = "channelCode", value = "渠道编码", example = "str", notes = "最大长度：20")
	private String channelCode;

	@Size(min = 0, max = 100, message = "渠道名称输入不正确")
	@ApiModelProperty(name = "channelName", value = "渠道名称", example = "str", notes = "最大长度：100")
	private String channelName;

	@Size(min = 0, max = 50, message = "第三方商品编码输入不正确")
	@ApiModelProperty(name = "thirdProductCode", value = "第三方商品编码", example = "str", notes = "最大长度：50")
	private String thirdProductCode;

	/**
	 * No constraint applies to salePrice, costPrice or grossProfitAmount, so any of them may be
	 * null or negative.
	 */
	@ApiModelProperty(name = "salePrice", value = "零售价", example = "1", notes = "最大长度：14")
	private BigDecimal salePrice;

	/**
	 * Stored independently of salePrice; nothing here checks that grossProfitAmount matches the
	 * two prices.
	 */
	@ApiModelProperty(name = "costPrice", value = "成本价", example = "1", notes = "最大长度：14")
	private BigDecimal costPrice;

	@ApiModelProperty(name = "grossProfitAmount", value = "毛利额", example = "1", notes = "最大长度：14")
	private BigDecimal grossProfitAmount;

	/**
	 * Held as text rather than a number, so any string of up to 10 characters passes; "-25.00%",
	 * for example, is 7 characters and is accepted.
	 */
	@Size(min = 0, max = 10, message = "毛利率输入不正确")
	@ApiModelProperty(name = "grossProfitRate", value = "毛利率", example = "str", notes = "最大长度：10")
	private String grossProfitRate;

	/**
	 * Documented codes are 0 (abnormal) and 1 (handled); only null is rejected, so any other
	 * integer passes.
	 */
	@NotNull(message = "处理状态:0-异常;1-已处理;{javax.validation.constraints.NotNull.message}")
	@ApiModelProperty(name = "status", value = "处理状态:0-异常;1-已处理;", example = "1", required = true, notes = "最大长度：3")
	private Integer status;

	/**
	 * Required here, whereas the rule DTO only documents it as required without enforcing it.
	 */
	@NotNull(message = "是否可用，0-不可用，1可用{javax.validation.constraints.NotNull.message}")
	@ApiModelProperty(name = "isAvailable", value = "是否可用，0-不可用，1可用", example = "1", required = true, notes = "最大长度：3")
	private Integer isAvailable;

	/**
	 * Also required here, unlike versionNo on the rule DTO, which no constraint checks.
	 */
	@NotNull(message = "版本{javax.validation.constraints.NotNull.message}")
	@ApiModelProperty(name = "versionNo", value = "版本", example = "1", required = true, notes = "最大长度：11")
	private Integer versionNo;

	/**
	 * Both accessors satisfy IBaseId<Long>, so generic persistence code can read and assign the
	 * id.
	 */
	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	public void setRuleId(Long ruleId) {
		this.ruleId = ruleId;
	}

	public Long getRuleId() {
		return this.ruleId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Long getProductId() {
		return this.productId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getStoreId() {
		return this.storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreName() {
		return this.storeName;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelCode() {
		return this.channelCode;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelName() {
		return this.channelName;
	}

	public void setThirdProductCode(String thirdProductCode) {
		this.thirdProductCode = thirdProductCode;
	}

	public String getThirdProductCode() {
		return this.thirdProductCode;
	}

	public void setSalePrice(BigDecimal salePrice) {
		this.salePrice = salePrice;
	}

	public BigDecimal getSalePrice() {
		return this.salePrice;
	}

	public void setCostPrice(BigDecimal costPrice) {
		this.costPrice = costPrice;
	}

	public BigDecimal getCostPrice() {
		return this.costPrice;
	}

	public void setGrossProfitAmount(BigDecimal grossProfitAmount) {
		this.grossProfitAmount = grossProfitAmount;
	}

	public BigDecimal getGrossProfitAmount() {
		return this.grossProfitAmount;
	}

	public void setGrossProfitRate(String grossProfitRate) {
		this.grossProfitRate = grossProfitRate;
	}

	public String getGrossProfitRate() {
		return this.grossProfitRate;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setIsAvailable(Integer isAvailable) {
		this.isAvailable = isAvailable;
	}

	public Integer getIsAvailable() {
		return this.isAvailable;
	}

	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}

	public Integer getVersionNo() {
		return this.versionNo;
	}
}

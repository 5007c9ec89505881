/*
 * Holds a merchant's stock figures for one product: quantity on hand, frozen quantity, stock
 * value, moving weighted price and last sale time. Jackson ignores unknown JSON properties when
 * reading it, so extra fields in incoming JSON do not fail deserialization. The Swagger
 * annotations only document the fields.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
* @description [商家库存信息PO]
*/
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MpStoreStockPO extends BasePO {

	/**
	 * Java serialization checks this value when an instance is read back, so changing it makes
	 * earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 6154189839618950800L;

	/**
	 * 商品ID
	 */
	@ApiModelProperty("商品ID")
	private Long merchantProductId;
	/**
	 * 商品库存量
	 */
	@ApiModelProperty("商品库存量")
	private BigDecimal goodsQuantity;
	/**
	 * 最近销售时间
	 */
	@ApiModelProperty("最近销售时间")
	private Long lastedSaleTime;
	/**
	 * 冻结数量
	 */
	@ApiModelProperty("冻结数量")
	private BigDecimal freezeQuantity;
	/**
	 * 库存金额
	 */
	@ApiModelProperty("库存金额")
	private BigDecimal stockAmount;
	/**
	 * 移动加权价
	 */
	@ApiModelProperty("移动加权价")
	private BigDecimal weightedPrice;
	/**
	 * 商家ID
	 */
	@ApiModelProperty("商家ID")
	private Long merchantId;

	public Long getMerchantProductId() {
		return this.merchantProductId;
	}
	public void setMerchantProductId(Long merchantProductId){
		this.merchantProductId = merchantProductId;
	}

	public BigDecimal getGoodsQuantity() {
		return this.goodsQuantity;
	}
	public void setGoodsQuantity(BigDecimal goodsQuantity){
		this.goodsQuantity = goodsQuantity;
	}

	/**
	 * The last sale time is a Long rather than a Date, and this class sets no unit or epoch for
	 * it.
	 */
	public Long getLastedSaleTime() {
		return this.lastedSaleTime;
	}
	public void setLastedSaleTime(Long lastedSaleTime){
		this.lastedSaleTime = lastedSaleTime;
	}

	/**
	 * The frozen quantity is stored apart from goodsQuantity. No available amount is derived here,
	 * and neither value is kept non-negative.
	 */
	public BigDecimal getFreezeQuantity() {
		return this.freezeQuantity;
	}
	public void setFreezeQuantity(BigDecimal freezeQuantity){
		this.freezeQuantity = freezeQuantity;
	}

	public BigDecimal getStockAmount() {
		return this.stockAmount;
	}
	public void setStockAmount(BigDecimal stockAmount){
		this.stockAmount = stockAmount;
	}

	public BigDecimal getWeightedPrice() {
		return this.weightedPrice;
	}
	public void setWeightedPrice(BigDecimal weightedPrice){
		this.weightedPrice = weightedPrice;
	}

	public Long getMerchantId() {
		return this.merchantId;
	}
	public void setMerchantId(Long merchantId){
		this.merchantId = merchantId;
	}
}

/*
 * Describes one add-on item in a group, linked to its group by chargingGroupId, with the product
 * it is tied to, the amount it uses, the unit of that amount, its price and a position number. It
 * is a plain bean over BasePO, and its accessors store and return values without checking them.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel
public class MpChargingPO extends BasePO {
	/**
	 * 加料分组id
	 */
	@ApiModelProperty("加料分组id")
	private Long chargingGroupId;
	/**
	 * 加料名称
	 */
	@ApiModelProperty("加料名称")
	private String chargingName;
	/**
	 * 关联原料商品ID
	 */
	@ApiModelProperty("关联原料商品ID")
	private Long merchantProductId;
	/**
	 * 消耗量值
	 */
	@ApiModelProperty("消耗量值")
	private BigDecimal wastageNum;
	/**
	 * 消耗量计量单位
	 */
	@ApiModelProperty("消耗量计量单位")
	private String unitCode;
	/**
	 * 顺序编号
	 */
	@ApiModelProperty("顺序编号")
	private Integer orderNum;

	/**
	 * 加料金额
	 */
	@ApiModelProperty("加料金额")
	private BigDecimal chargingPrice;

	/**
	 * BigDecimal.equals also compares scale, so 2.50 and 2.5 are unequal by equals but equal by
	 * compareTo. Compare prices with compareTo.
	 */
	public BigDecimal getChargingPrice() {
		return chargingPrice;
	}

	public void setChargingPrice(BigDecimal chargingPrice) {
		this.chargingPrice = chargingPrice;
	}

	public Long getChargingGroupId() {
		return chargingGroupId;
	}

	public void setChargingGroupId(Long chargingGroupId) {
		this.chargingGroupId = chargingGroupId;
	}

	public String getChargingName() {
		return chargingName;
	}

	public void setChargingName(String chargingName) {
		this.chargingName = chargingName;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	/**
	 * The amount carries no unit of its own, so read it together with unitCode.
	 */
	public BigDecimal getWastageNum() {
		return wastageNum;
	}

	public void setWastageNum(BigDecimal wastageNum) {
		this.wastageNum = wastageNum;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	/**
	 * Any Integer or null is accepted, and no uniqueness within a group is checked here.
	 */
	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
}

/*
 * Holds one tier of a price-sheet strategy's step list: a start quantity, an end quantity and the
 * price for quantities in that tier. Nothing here orders the two bounds, rejects nulls or says
 * whether a quantity equal to a bound falls inside the tier; the code that reads the tiers decides
 * that.
 */
package com.calvatro.product.model.dto.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceSheetStrategyStepDTO implements Serializable {

	/**
	 * This fixed id keeps serialized tiers readable after compatible class changes.
	 */
	private static final long serialVersionUID = 5451839944168799294L;

	/**
	 * 数量开始范围
	 */
	@ApiModelProperty(value = "数量开始范围")
	private Long numberStartRange;

	/**
	 * 数量结束范围
	 */
	@ApiModelProperty(value = "数量结束范围")
	private Long numberEndRange;

	/**
	 * 定价值
	 */
	@ApiModelProperty(value = "定价值")
	private BigDecimal price;

	public Long getNumberStartRange() {
		return numberStartRange;
	}

	public void setNumberStartRange(Long numberStartRange) {
		this.numberStartRange = numberStartRange;
	}

	public Long getNumberEndRange() {
		return numberEndRange;
	}

	public void setNumberEndRange(Long numberEndRange) {
		this.numberEndRange = numberEndRange;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}
}

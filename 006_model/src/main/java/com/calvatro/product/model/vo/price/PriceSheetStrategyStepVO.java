/*
 * Adds view-only fields to PriceSheetStrategyStepPO: a toDeleted marker, a count, and a list of
 * the same type, so steps can nest. Unknown JSON keys are ignored when reading.
 */
package com.calvatro.product.model.vo.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.price.PriceSheetStrategyStepPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceSheetStrategyStepVO extends PriceSheetStrategyStepPO {

	/**
	 * Declared separately from the superclass's own id for Java serialization.
	 */
	private static final long serialVersionUID = 7544035678793401458L;

	/**
	 * A Long rather than a boolean; it is stored as given and this class gives it no meaning.
	 */
	@ApiModelProperty("待删除" )
	private Long toDeleted;

	@ApiModelProperty("价目表对象阶梯价格集合" )
	private List<PriceSheetStrategyStepVO> ladderPriceArr;

	/**
	 * May be null; no range check is applied.
	 */
	@ApiModelProperty("数量" )
	private Integer count;

	public Long getToDeleted() {
		return toDeleted;
	}

	public void setToDeleted(Long toDeleted) {
		this.toDeleted = toDeleted;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}

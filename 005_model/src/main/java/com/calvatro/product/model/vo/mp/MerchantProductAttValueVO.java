/*
 * Carries one product attribute value for display or request binding. It inherits the stored
 * value's columns from MerchantProductAttValuePO and adds the value text, its category attribute
 * value link, a checked flag and id lists. Jackson fills it while skipping unknown JSON keys, and
 * Swagger reads the field labels.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.mp.MerchantProductAttValuePO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttValueVO extends MerchantProductAttValuePO {
	/**
	 * Keeps the serialized form stable; changing it makes previously serialized instances fail to
	 * load.
	 */
	private static final long serialVersionUID = -8484812381803317593L;

	@ApiModelProperty("属性值名称")
	private String attValue;
	
	@ApiModelProperty("类目属性id")
	private Long categoryAttValueId;
	
	/**
	 * A boxed Boolean, so null (never set) stays distinct from false, and callers must handle all
	 * three states.
	 */
	@ApiModelProperty("是否已经被挂到商品上")
	private Boolean checked;
	
	@ApiModelProperty("属性值类型集合")
	private List<Integer> types;
	
	@ApiModelProperty("商品属性id集合")
	private List<Long> mpAttNameIds;
	
	@ApiModelProperty("商品I")
	private Long merchantProductId;

	public String getAttValue() {
		return attValue;
	}

	public void setAttValue(String attValue) {
		this.attValue = attValue;
	}

	public Long getCategoryAttValueId() {
		return categoryAttValueId;
	}

	public void setCategoryAttValueId(Long categoryAttValueId) {
		this.categoryAttValueId = categoryAttValueId;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	/**
	 * Prints attValue, categoryAttValueId and checked, then the parent's text; types, mpAttNameIds
	 * and merchantProductId are not in the output.
	 */
	@Override
	public String toString() {
		return "MerchantProductAttValueVO{" +
				"attValue='" + attValue + '\'' +
				", categoryAttValueId=" + categoryAttValueId +
				", checked=" + checked +
				"} " + super.toString();
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}
	
	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setTypes(List<Integer> types) {
		this.types = types;
	}
	
	public List<Integer> getTypes() {
		return types;
	}

	public List<Long> getMpAttNameIds() {
		return mpAttNameIds;
	}

	public void setMpAttNameIds(List<Long> mpAttNameIds) {
		this.mpAttNameIds = mpAttNameIds;
	}
}

/*
 * Extends the merchant product attribute-name record with query and display data. It adds a name,
 * lists of ids and types for filtering, a category attribute id and a flag for whether the
 * attribute is already on a product. Jackson ignores unknown JSON properties.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.mp.MerchantProductAttNamePO;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Unknown JSON properties are dropped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class MerchantProductAttNameVO extends MerchantProductAttNamePO {

	private static final long serialVersionUID = 947309716416731961L;

	/**
	 * 属性项名称
	 */
	@ApiModelProperty("属性项名称")
	private String attName;

	/**
	 * 属性项ID集合
	 */
	@ApiModelProperty("属性项ID集合")
	private List<Long> attNameIds;


	/**
	 * 类目属性id
	 */
	@ApiModelProperty("类目属性id")
	private Long categoryAttNameId;
	
	/**
	 * 属性类型集合
	 */
	@ApiModelProperty("属性类型集合")
	private List<Integer> types;
	
	/**
	 * 是否已经被挂到产品上
	 */
	@ApiModelProperty("是否已经被挂到产品上")
	private Boolean checked;
	
	public String getAttName() {
		return attName;
	}

	public void setAttName(String attName) {
		this.attName = attName;
	}

	public Long getCategoryAttNameId() {
		return categoryAttNameId;
	}

	public void setCategoryAttNameId(Long categoryAttNameId) {
		this.categoryAttNameId = categoryAttNameId;
	}

	/**
	 * A Boolean with three states: null when unset, true or false otherwise. Unboxing null throws.
	 */
	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	/**
	 * The output lists attName, categoryAttNameId and checked, then appends the parent's toString;
	 * attNameIds and types are left out. For example, attName "color", id 5 and checked true print
	 * as MerchantProductAttNameVO{attName='color', categoryAttNameId=5, checked=true} followed by
	 * the parent text, and null values print as null.
	 */
	@Override
	public String toString() {
		return "MerchantProductAttNameVO{" +
				"attName='" + attName + '\'' +
				", categoryAttNameId=" + categoryAttNameId +
				", checked=" + checked +
				"} " + super.toString();
	}

	/**
	 * Returns the stored list itself, so changes made by the caller are visible here.
	 */
	public List<Integer> getTypes() {
		return types;
	}

	public void setTypes(List<Integer> types) {
		this.types = types;
	}

	public List<Long> getAttNameIds() {
		return attNameIds;
	}

	/**
	 * Keeps the caller's list reference as it is, including null or an empty list.
	 */
	public void setAttNameIds(List<Long> attNameIds) {
		this.attNameIds = attNameIds;
	}
}

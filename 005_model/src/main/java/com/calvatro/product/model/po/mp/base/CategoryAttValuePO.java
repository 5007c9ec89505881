/*
 * Data holder for a category attribute value entry: a category attribute name key, an attribute
 * value key, custom text, a sort value and a parent key. It is read from JSON with unknown
 * properties ignored and exposes only plain accessors.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryAttValuePO extends BasePO {

	private Long categoryAttNameId;

	private Long attValueId;

	private String attValueCustom;

	/**
	 * sortValue is a nullable Integer. Sorting on it with natural order throws
	 * NullPointerException when a value is unset, unless a null-tolerant comparator is used.
	 */
	private Integer sortValue;

	private Long parentId;

	public Long getAttValueId() {
		return attValueId;
	}

	public void setAttValueId(Long attValueId) {
		this.attValueId = attValueId;
	}

	public Long getCategoryAttNameId() {
		return categoryAttNameId;
	}

	public void setCategoryAttNameId(Long categoryAttNameId) {
		this.categoryAttNameId = categoryAttNameId;
	}

	public Integer getSortValue() {
		return sortValue;
	}

	public void setSortValue(Integer sortValue) {
		this.sortValue = sortValue;
	}

	public String getAttValueCustom() {
		return attValueCustom;
	}

	public void setAttValueCustom(String attValueCustom) {
		this.attValueCustom = attValueCustom;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

}

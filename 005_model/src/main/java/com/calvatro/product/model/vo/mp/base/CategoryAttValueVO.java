/*
 * Describes one attribute value attached to a category attribute: its ids, sort order, an optional
 * custom value, a parent value id, the value text and a company id. It holds data only, and
 * toString gives a one-line dump of every field for logs.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryAttValueVO{

	/**
	 * ctgAttValueId, attValueId and categoryAttNameId are separate boxed Longs, so an unset id is
	 * null rather than 0.
	 */
	private Long ctgAttValueId ;

	private Long attValueId ;

	private Long categoryAttNameId ;

	/**
	 * sortValue is an Integer and may be null; comparing it as an int unboxes it and throws on
	 * null.
	 */
	private Integer sortValue ;

	/** 自定义值*/
	private String attValueCustom ;
	/** 父属性值ID*/
	private Long parentId ;

	private String value;

	/** 商家ID*/
	private Long companyId;

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and numbers are not, so a null value prints
		// as value='null' while a null id prints as bare null.
		return "CategoryAttValueVO{" +
				"ctgAttValueId=" + ctgAttValueId +
				", attValueId=" + attValueId +
				", categoryAttNameId=" + categoryAttNameId +
				", sortValue=" + sortValue +
				", attValueCustom='" + attValueCustom + '\'' +
				", parentId=" + parentId +
				", value='" + value + '\'' +
				", companyId=" + companyId +
				'}';
	}

	public Long getCtgAttValueId() {
		return ctgAttValueId;
	}

	public void setCtgAttValueId(Long ctgAttValueId) {
		this.ctgAttValueId = ctgAttValueId;
	}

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

	public String getValue() { return value; }

	public void setValue(String value) { this.value = value; }

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public Long getCompanyId() {
		return companyId;
	}
}

/*
 * Holds one attribute value attached to a mall product. It carries the product id, the attribute
 * name id, the value and manually entered values, a sort order, several Integer type and level
 * codes, and a soft-delete flag. Each field has a plain getter and setter with no checks, so every
 * value, null included, is stored as given.
 */
package com.calvatro.product.model.po;

import com.calvatro.product.model.common.ProjectBasePO;

/**
 * 商品属性PO
 */
public class MpAttributePO extends ProjectBasePO {

	/**
	 * 商城商品ID
	 */
	private Long mpId;

	/**
	 * 商品属性名ID
	 */
	private Long attNameId;

	/**
	 * 属性值
	 */
	private String attValue;

	/**
	 * 属性手工输入的值
	 */
	private String attValues;

	/**
	 * 排序号
	 */
	private Integer sortValue;

	/**
	 * 选择类型
	 */
	private Integer type;

	/**
	 * 属性类型
	 */
	private Integer attType;

	/**
	 * 属性级别
	 */
	private Integer level;

	/**
	 * 已选项包括输入
	 */
	private String selectValues;

	/**
	 * 可选项
	 */
	private String addedValues;

	/**
	 * 是否删除 0否 1是
	 */
	private Integer isDeleted;

	public void setMpId(Long mpId){
		this.mpId = mpId;
	}
	public Long getMpId(){
		return mpId;
	}

	public void setAttNameId(Long attNameId){
		this.attNameId = attNameId;
	}
	public Long getAttNameId(){
		return attNameId;
	}

	/**
	 * attValue and attValues are separate fields whose names differ only by a trailing s. Each
	 * setter writes its own field, so mixing them up stores the value in the wrong field.
	 */
	public void setAttValue(String attValue){
		this.attValue = attValue;
	}
	public String getAttValue(){
		return attValue;
	}

	public void setAttValues(String attValues){
		this.attValues = attValues;
	}
	public String getAttValues(){
		return attValues;
	}

	public void setSortValue(Integer sortValue){
		this.sortValue = sortValue;
	}
	public Integer getSortValue(){
		return sortValue;
	}

	public void setType(Integer type){
		this.type = type;
	}
	public Integer getType(){
		return type;
	}

	public void setAttType(Integer attType){
		this.attType = attType;
	}
	public Integer getAttType(){
		return attType;
	}

	public void setLevel(Integer level){
		this.level = level;
	}
	public Integer getLevel(){
		return level;
	}

	public void setSelectValues(String selectValues){
		this.selectValues = selectValues;
	}
	public String getSelectValues(){
		return selectValues;
	}

	public void setAddedValues(String addedValues){
		this.addedValues = addedValues;
	}
	public String getAddedValues(){
		return addedValues;
	}

	/**
	 * isDeleted is a boxed Integer, so an unset row gives null rather than 0. Compare it with
	 * equals or a null-safe check before unboxing, or a NullPointerException follows.
	 */
	public Integer getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}
}

/*
 * Holds one attribute row for a product: the product id, an attribute name id and several value
 * strings, plus sort, type and level codes, each with a plain setter and getter. It carries no
 * annotations, declares no serialVersionUID and validates nothing, so each field is null until
 * set.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

public class MpAttributePO extends ProjectBasePO {
	private Long mpId;
	private Long attNameId;
	/**
	 * attValue and attValues are separate Strings; neither is derived from the other, and any list
	 * format inside attValues is left to callers.
	 */
	private String attValue;
	private String attValues;
	private Integer sortValue;
	private Integer type;
	private Integer attType;
	private Integer level;
	/**
	 * selectValues and addedValues are also free Strings, stored unchanged.
	 */
	private String selectValues;
	private String addedValues;


	public void setMpId(Long mpId) {
		this.mpId = mpId;
	}

	public Long getMpId(){
		return mpId;
	}
	public void setAttNameId(Long attNameId) {
		this.attNameId = attNameId;
	}

	public Long getAttNameId(){
		return attNameId;
	}
	public void setAttValue(String attValue) {
		this.attValue = attValue;
	}

	public String getAttValue(){
		return attValue;
	}
	public void setAttValues(String attValues) {
		this.attValues = attValues;
	}

	public String getAttValues(){
		return attValues;
	}
	public void setSortValue(Integer sortValue) {
		this.sortValue = sortValue;
	}

	public Integer getSortValue(){
		return sortValue;
	}
	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getType(){
		return type;
	}
	public void setAttType(Integer attType) {
		this.attType = attType;
	}

	public Integer getAttType(){
		return attType;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getLevel(){
		return level;
	}

	public void setSelectValues(String selectValues) {
		this.selectValues = selectValues;
	}

	public String getSelectValues(){
		return selectValues;
	}

	public void setAddedValues(String addedValues) {
		this.addedValues = addedValues;
	}

	public String getAddedValues(){
		return addedValues;
	}
}

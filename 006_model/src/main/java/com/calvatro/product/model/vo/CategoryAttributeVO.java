/*
 * Carries one category-attribute link, joining a category id to an attribute-name id. It adds
 * ordering, usage, type, availability and version fields, plus attribute details such as name,
 * code and values. It extends BaseVO and holds only accessors, so every value is a nullable box or
 * reference and nothing is checked.
 */
package com.calvatro.product.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 类目属性名实体
 */
@ApiModel(value = "类目属性名VO")
public class CategoryAttributeVO extends BaseVO {

	@ApiModelProperty(value = "类目外键")
	private Long categoryId;

	/**
	 * This has the same description as categoryId but holds a list, so a single id and a set of
	 * ids can be carried together. Nothing here keeps the two consistent.
	 */
	@ApiModelProperty(value = "类目外键")
	private List<Long> categoryIds;

	@ApiModelProperty(value = "属性名外键")
	private Long attNameId;

	@ApiModelProperty(value = "排序")
	private Integer sortValue;

	/**
	 * The codes 1, 2 and 4 are only documented here, not enforced. The types field below holds
	 * several such codes as a list.
	 */
	@ApiModelProperty(value = "用途:1:基本, 2:系列, 4:导购")
	private Integer type;

	@ApiModelProperty(value = "属性类型：1-商品属性；2-销售属性")
	private Integer attType;
	
	@ApiModelProperty(value = "是否可用:默认0否;1是")
	private Integer isAvailable;
	
	/**
	 * The "+1 per update" is described here but not done by this class, which only stores the
	 * value it is given.
	 */
	@ApiModelProperty(value = "版本号:默认0, 每次更新+1")
	private Integer versionNo;

	private String name;

	private String nameLan2;

	private String code;

	/**
	 * itemValues and attributeValuesStr are both plain strings. This class neither parses nor
	 * joins them.
	 */
	private String itemValues;

	private String attributeValuesStr;

	private Integer inputType;

	/**
	 * nameList sits beside the single name field, and nothing here keeps the two in step.
	 */
	private List<String> nameList;

	private List<Integer> types;

	/**
	 * isMust and enableAdd are boxed Integers with no documented codes in this class. Null, 0 and
	 * 1 can all be stored.
	 */
	private Integer isMust;

	private Integer enableAdd;

	public Integer getIsMust() {
		return isMust;
	}

	public void setIsMust(Integer isMust) {
		this.isMust = isMust;
	}

	public List<Integer> getTypes() {
		return types;
	}

	public void setTypes(List<Integer> types) {
		this.types = types;
	}

	public List<String> getNameList() {
		return nameList;
	}

	public void setNameList(List<String> nameList) {
		this.nameList = nameList;
	}

	public Integer getInputType() {
		return inputType;
	}

	public void setInputType(Integer inputType) {
		this.inputType = inputType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameLan2() {
		return nameLan2;
	}

	public void setNameLan2(String nameLan2) {
		this.nameLan2 = nameLan2;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getItemValues() {
		return itemValues;
	}

	/**
	 * The parameter is spelled itemVales, but it is stored into itemValues, which getItemValues
	 * returns.
	 */
	public void setItemValues(String itemVales) {
		this.itemValues = itemVales;
	}

	public String getAttributeValuesStr() {
		return attributeValuesStr;
	}

	public void setAttributeValuesStr(String attributeValuesStr) {
		this.attributeValuesStr = attributeValuesStr;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Long getCategoryId() {
		return this.categoryId;
	}

	public void setAttNameId(Long attNameId) {
		this.attNameId = attNameId;
	}

	public Long getAttNameId() {
		return this.attNameId;
	}

	public void setSortValue(Integer sortValue) {
		this.sortValue = sortValue;
	}

	public Integer getSortValue() {
		return this.sortValue;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getType() {
		return this.type;
	}

	public void setAttType(Integer attType) {
		this.attType = attType;
	}

	public Integer getAttType() {
		return this.attType;
	}

	public void setIsAvailable(Integer isAvailable) {
		this.isAvailable = isAvailable;
	}

	public Integer getIsAvailable() {
		return this.isAvailable;
	}

	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}

	public Integer getVersionNo() {
		return this.versionNo;
	}

	public Integer getEnableAdd() {
		return enableAdd;
	}

	public void setEnableAdd(Integer enableAdd) {
		this.enableAdd = enableAdd;
	}

	public List<Long> getCategoryIds() {
		return categoryIds;
	}

	public void setCategoryIds(List<Long> categoryIds) {
		this.categoryIds = categoryIds;
	}
}

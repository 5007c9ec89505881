/*
 * Holds, as a plain mutable bean, one link between a category and an attribute name, together with
 * that attribute's display data: its name, second-language name, code, input type and two raw
 * value strings. It extends BaseVO and adds no behaviour of its own. Every getter and setter only
 * reads or writes its own field, with no checks, so any field may be null and codes outside the
 * documented sets are kept as given.
 */
package com.calvatro.product.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("类目属性名VO")
public class CategoryAttributeVO extends BaseVO {

	@ApiModelProperty("类目外键")
	private Long categoryId;

	@ApiModelProperty("属性名外键")
	private Long attNameId;

	@ApiModelProperty("排序")
	private Integer sortValue;

	/**
	 * Only the codes 1, 2 and 4 are documented, and nothing here checks the field against them.
	 */
	@ApiModelProperty("用途:1:基本, 2:系列, 4:导购")
	private Integer type;

	@ApiModelProperty(value = "属性类型：1-商品属性；2-销售属性")
	private Integer attType;

	@ApiModelProperty("是否可用:默认0否;1是")
	private Integer isAvailable;

	@ApiModelProperty("版本号:默认0, 每次更新+1")
	private Integer versionNo;

    /**
     * The fields from here down carry no Swagger annotation, so they get no description in the
     * generated API model.
     */
    private String name;
    private String nameLan2;

	private String code;

	/**
	 * Kept as one unparsed string; nothing in this class reads or checks its format.
	 */
	private String itemValues;

	private String attributeValuesStr;

	private Integer inputType;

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

	public void setItemValues(String itemVales) {
		this.itemValues = itemVales;
	}

	public String getAttributeValuesStr() {
		return attributeValuesStr;
	}

	public void setAttributeValuesStr(String attributeValuesStr) {
		this.attributeValuesStr = attributeValuesStr;
	}

	public void setCategoryId(Long categoryId){
		this.categoryId = categoryId;
	}

	public Long getCategoryId(){
		return categoryId;
	}
	public void setAttNameId(Long attNameId){
		this.attNameId = attNameId;
	}

	public Long getAttNameId(){
		return attNameId;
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
	public void setIsAvailable(Integer isAvailable){
		this.isAvailable = isAvailable;
	}

	public Integer getIsAvailable(){
		return isAvailable;
	}
	/**
	 * Stores the given number as is; nothing here increments it on update.
	 */
	public void setVersionNo(Integer versionNo){
		this.versionNo = versionNo;
	}

	public Integer getVersionNo(){
		return versionNo;
	}
}

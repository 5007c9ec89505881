/*
 * Describes one attribute name definition: its names in two languages, its code and attribute
 * type, whether it is required, and how values are entered. It also records whether custom values
 * may be added, the source level with an optional product id, and the allowed values as a JSON
 * string. It extends BaseVO and only stores and returns these fields, so no setter checks codes or
 * parses itemValues.
 */
package com.calvatro.product.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("属性名称表VO")
public class NewAttributeVO extends BaseVO {
	
	@ApiModelProperty()
	private String name;

	@ApiModelProperty()
	private String nameLan2;

	@ApiModelProperty()
	private String code;

	@ApiModelProperty("类型：0-商品属性；1-销售属性")
	private Integer attType;

	/**
	 * Note the polarity: 0 means required and 1 optional, the reverse of isAvailable, where 1
	 * means yes.
	 */
	@ApiModelProperty("是否必输：0-必输；1-不必输")
	private Integer isMust;

	@ApiModelProperty("属性录入方式：1-多选；2-单选；3-手工输入")
	private Integer inputType;

	@ApiModelProperty("是否允许自定义属性值：0-不允许；1-允许")
	private Integer enableAdd;

	@ApiModelProperty("属性来源级别：0-配置；1-平台商品；2-商家商品")
	private Integer level;

	@ApiModelProperty("平台或商家商品ID")
	private Long mpId;

	@ApiModelProperty("备注")
	private String remark;

	/**
	 * Held as raw JSON text; this class neither parses it nor checks it against inputType or
	 * enableAdd.
	 */
	@ApiModelProperty("JSON数组，对象属性包括：code/value/sortValue/valueLan2/isAdded")
	private String itemValues;

	@ApiModelProperty("是否可用:默认0否;1是")
	private Integer isAvailable;

	@ApiModelProperty("版本号:默认0, 每次更新+1")
	private Integer versionNo;

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
	public void setNameLan2(String nameLan2){
		this.nameLan2 = nameLan2;
	}

	public String getNameLan2(){
		return nameLan2;
	}
	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}
	public void setAttType(Integer attType){
		this.attType = attType;
	}

	public Integer getAttType(){
		return attType;
	}
	public void setIsMust(Integer isMust){
		this.isMust = isMust;
	}

	public Integer getIsMust(){
		return isMust;
	}
	public void setInputType(Integer inputType){
		this.inputType = inputType;
	}

	public Integer getInputType(){
		return inputType;
	}
	public void setEnableAdd(Integer enableAdd){
		this.enableAdd = enableAdd;
	}

	public Integer getEnableAdd(){
		return enableAdd;
	}
	public void setLevel(Integer level){
		this.level = level;
	}

	public Integer getLevel(){
		return level;
	}
	public void setMpId(Long mpId){
		this.mpId = mpId;
	}

	public Long getMpId(){
		return mpId;
	}
	public void setRemark(String remark){
		this.remark = remark;
	}

	public String getRemark(){
		return remark;
	}
	public void setItemValues(String itemValues){
		this.itemValues = itemValues;
	}

	public String getItemValues(){
		return itemValues;
	}
	public void setIsAvailable(Integer isAvailable){
		this.isAvailable = isAvailable;
	}

	public Integer getIsAvailable(){
		return isAvailable;
	}
	/**
	 * Stores the given number unchanged; nothing here increments it.
	 */
	public void setVersionNo(Integer versionNo){
		this.versionNo = versionNo;
	}

	public Integer getVersionNo(){
		return versionNo;
	}
}

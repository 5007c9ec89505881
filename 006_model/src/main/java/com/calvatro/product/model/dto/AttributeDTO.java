/*
 * Carries one product attribute definition between API callers and the product service. Bean
 * Validation annotations bound the text lengths and require a version number, and Swagger
 * annotations describe each field for the API docs. The class implements IEntity, so the id is
 * reached through the overridden setId/getId, while every other field has a plain setter and
 * getter. The Integer codes for type, input mode, flags and level are stored exactly as given;
 * nothing in the class checks that a value is one of the codes listed in its documentation.
 */
package com.calvatro.product.model.dto;

import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel(value = "属性名称表DTO")
public class AttributeDTO implements IEntity {

	/**
	 * The id has no description and no validation constraint, so Bean Validation accepts a null
	 * id. This suits a record that has not been saved yet.
	 */
	@ApiModelProperty()
	private Long id;

	/**
	 * 属性名称
	 */
	@Size(min=0,max=50)
    @ApiModelProperty(value = "属性名称",notes="最大长度：100")
	private String name;
	
	/**
	 * 属性名称(第二语言)
	 */
	@Size(min=0,max=100)
    @ApiModelProperty(value = "属性名称(第二语言)",notes="最大长度：100")
	private String nameLan2;
	
	/**
	 * 属性编码
	 */
	@Size(min=0,max=50)
    @ApiModelProperty(value = "属性编码",notes="最大长度：50")
	private String code;
	
	/**
	 * 属性类型：1-商品属性；2-销售属性
	 */
    @ApiModelProperty(value = "属性类型：1-商品属性；2-销售属性",notes="最大长度：10")
	private Integer attType;
	
	/**
	 * 是否必输：0-不必输；1-必输
	 */
    @ApiModelProperty(value = "是否必输：0-不必输；1-必输",notes="最大长度：10")
	private Integer isMust;
	
	/**
	 * 属性录入方式：1-多选；2-单选；3-手工输入
	 */
    @ApiModelProperty(value = "属性录入方式：1-多选；2-单选；3-手工输入",notes="最大长度：10")
	private Integer inputType;
	
	/**
	 * 是否允许自定义属性值：0-不允许；1-允许
	 */
    @ApiModelProperty(value = "是否允许自定义属性值：0-不允许；1-允许",notes="最大长度：10")
	private Integer enableAdd;
	
	/**
	 * 属性来源级别：0-配置；1-平台商品；2-商家商品
	 */
    @ApiModelProperty(value = "属性来源级别：0-配置；1-平台商品；2-商家商品",notes="最大长度：10")
	private Integer level;
	
	/**
	 * 平台或商家商品ID
	 */
    @ApiModelProperty(value = "平台或商家商品ID",notes="最大长度：19")
	private Long mpId;
	
	/**
	 * 备注
	 */
	@Size(min=0,max=255)
    @ApiModelProperty(value = "备注",notes="最大长度：255")
	private String remark;
	
	/**
	 * JSON数组，对象属性包括：code/value/sortValue/valueLan2/isAdded
	 */
	@Size(min=0,max=65535)
    @ApiModelProperty(value = "JSON数组，对象属性包括：code/value/sortValue/valueLan2/isAdded",notes="最大长度：65535")
	private String itemValues;
	
	/**
	 * 是否可用:默认0否;1是
	 */
    @ApiModelProperty(value = "是否可用:默认0否;1是",notes="最大长度：10")
	private Integer isAvailable;
	
	/**
	 * 版本号:默认0, 每次更新+1
	 */
    @ApiModelProperty(value = "版本号:默认0, 每次更新+1",notes="最大长度：10")
	@NotNull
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
	/**
	 * The setter stores the JSON text unchanged. Malformed JSON is only caught by code that parses
	 * it later.
	 */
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
	 * The setter stores the value as given and does not increment it. Any increase on update has
	 * to be supplied by the caller.
	 */
	public void setVersionNo(Integer versionNo){
		this.versionNo = versionNo;
	}

	public Integer getVersionNo(){
		return versionNo;
	}

    /**
     * This overrides the IEntity contract, so generic code that handles IEntity instances can
     * assign the id without knowing this type.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return this.id;
    }

}

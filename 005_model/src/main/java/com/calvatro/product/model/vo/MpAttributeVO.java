/*
 * Carries one attribute entry of a product identified by mpId, which points to an attribute name
 * by attNameId and holds either a typed-in value or selected value codes. It extends BaseVO and
 * adds only plain accessors. Each accessor reads or writes its own field without validation, so
 * the documented code ranges and string formats are not enforced here.
 */
package com.calvatro.product.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("商品属性名VO")
public class MpAttributeVO extends BaseVO {


	@ApiModelProperty("商家商品id")
	private Long mpId;

	@ApiModelProperty("属性名外键id")
	private Long attNameId;

	@ApiModelProperty("输入型的属性值")
	private String attValue;

	/**
	 * Several selected codes travel as one comma-joined string, so codes A and B become "A,B";
	 * this class neither splits nor joins it.
	 */
	@ApiModelProperty("选择的属性值code，以,分割")
	private String attValues;

	@ApiModelProperty("排序值")
	private Integer sortValue;

	@ApiModelProperty("类型,1、文描 2、系列 4、导购")
	private Integer type;

	@ApiModelProperty("属性类型：0-商品属性；1-销售属性")
	private Integer attType;

	@ApiModelProperty("1-平台商品；2-商家商品")
	private Integer level;

	/**
	 * selectValues and addedValues are likewise raw strings, stored and returned exactly as set.
	 */
	@ApiModelProperty("保存的时候，对应所选属性项记录+新增属性项")
	private String selectValues;


	@ApiModelProperty("新增的属性值集合")
	private String addedValues;

	@ApiModelProperty("是否可用:默认0否;1是")
	private Integer isAvailable;

	@ApiModelProperty("版本号:默认0, 每次更新+1")
	private Integer versionNo;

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

    public void setAddedValues(String addedValues) {
        this.addedValues = addedValues;
    }

    public String getAddedValues() {
        return addedValues;
    }

    public void setIsAvailable(Integer isAvailable){
		this.isAvailable = isAvailable;
	}

	public Integer getIsAvailable(){
		return isAvailable;
	}
	/**
	 * Stores the given number unchanged; this setter does not perform the per-update increment.
	 */
	public void setVersionNo(Integer versionNo){
		this.versionNo = versionNo;
	}

	public Integer getVersionNo(){
		return versionNo;
	}
}

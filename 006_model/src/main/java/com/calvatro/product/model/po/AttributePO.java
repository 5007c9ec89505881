package com.calvatro.product.model.po;

import com.calvatro.product.model.common.ProjectBasePO;

/**
 * Attribute definition row. itemValues carries its values as a single String rather than a list.
 */
public class AttributePO extends ProjectBasePO {
	

	

	/**名称**/
	private String name;
	
	/**外文名称**/
	private String nameLan2;	
	
	/**编码**/
	private String code;
	/**属性类别**/
	private Integer attType;
	/**是否必填（0 否，1 是）**/
	private Integer isMust;
	
	/**录入方式（1文本框，2下拉框）**/
	private Integer inputType;
	
	/**属性值是否可以新增（0 否，1 是）**/
	private Integer enableAdd;
	
	/**前台显示级别（0 不显示，1 前台一级显示，2 前台二级显示）**/
	private Integer level;
	
	/**商品库id**/
	private Long mpId;
	
	/**备注**/
	private String remark;
	
	/**属性值**/
	private String itemValues;

	private Integer isDeleted;

	public Integer getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}
	
	

	/**
	 * set: 名称 <br>
	 * 
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * get: 名称 <br>
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * set: 外文名称 <br>
	 * 
	 */
	public void setNameLan2(String nameLan2) {
		this.nameLan2 = nameLan2;
	}
	/**
	 * get: 外文名称 <br>
	 * 
	 */
	public String getNameLan2() {
		return nameLan2;
	}

	/**
	 * set: 编码 <br>
	 * 
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * get: 编码 <br>
	 * 
	 */
	public String getCode() {
		return code;
	}

	/**
	 * set: 属性类别 <br>
	 * 
	 */
	public void setAttType(Integer attType) {
		this.attType = attType;
	}
	/**
	 * get: 属性类别 <br>
	 * 
	 */
	public Integer getAttType() {
		return attType;
	}

	/**
	 * set: 是否必填（0 否，1 是） <br>
	 * 
	 */
	public void setIsMust(Integer isMust) {
		// Only 0 and 1 have a meaning. Null means not specified, and no default is applied here.
		this.isMust = isMust;
	}
	/**
	 * get: 是否必填（0 否，1 是） <br>
	 * 
	 */
	public Integer getIsMust() {
		return isMust;
	}

	/**
	 * set: 录入方式（1文本框，2下拉框） <br>
	 * 
	 */
	public void setInputType(Integer inputType) {
		// 1 is a text box and 2 is a drop-down. Other values are stored without a check.
		this.inputType = inputType;
	}
	/**
	 * get: 录入方式（1文本框，2下拉框） <br>
	 * 
	 */
	public Integer getInputType() {
		return inputType;
	}

	/**
	 * set: 属性值是否可以新增（0 否，1 是） <br>
	 * 
	 */
	public void setEnableAdd(Integer enableAdd) {
		// 0 or 1. This controls whether new attribute values may be added. It is stored unchecked.
		this.enableAdd = enableAdd;
	}
	/**
	 * get: 属性值是否可以新增（0 否，1 是） <br>
	 * 
	 */
	public Integer getEnableAdd() {
		return enableAdd;
	}

	/**
	 * set: 前台显示级别（0 不显示，1 前台一级显示，2 前台二级显示） <br>
	 * 
	 */
	public void setLevel(Integer level) {
		// 0 hides the attribute, 1 shows it at front-end level one and 2 at level two.
		this.level = level;
	}
	/**
	 * get: 前台显示级别（0 不显示，1 前台一级显示，2 前台二级显示） <br>
	 * 
	 */
	public Integer getLevel() {
		return level;
	}

	/**
	 * set: 商品库id <br>
	 * 
	 */
	public void setMpId(Long mpId) {
		this.mpId = mpId;
	}
	/**
	 * get: 商品库id <br>
	 * 
	 */
	public Long getMpId() {
		return mpId;
	}

	/**
	 * set: 备注 <br>
	 * 
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * get: 备注 <br>
	 * 
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * set: 属性值 <br>
	 * 
	 */
	public void setItemValues(String itemValues) {
		// One String holds all the values. Any splitting is left to the caller.
		this.itemValues = itemValues;
	}
	/**
	 * get: 属性值 <br>
	 * 
	 */
	public String getItemValues() {
		return itemValues;
	}

	
}

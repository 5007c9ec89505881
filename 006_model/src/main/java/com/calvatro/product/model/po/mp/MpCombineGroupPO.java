/*
 * Holds one group of a combined product, tied to a merchant and a product, with its name, a
 * selection count, a repeat flag and a soft-delete flag, on top of ProjectBasePO. The fully
 * qualified java.lang types are the same types as the short names used elsewhere, and no value is
 * checked.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

public class MpCombineGroupPO extends ProjectBasePO
{
	/**
	 * 商家ID
	 */
	private java.lang.Long merchantId;
	/**
	 * 商品ID
	 */
	private java.lang.Long merchantProductId;
	/**
	 * 分组名称
	 */
	private java.lang.String groupName;
	/**
	 * 必选数量
	 */
	private java.lang.Integer selectNum;
	/**
	 * 是否重复相同商品
	 */
	private java.lang.Integer isRepeatSame;

	/**
	 * 是否删除 0否 1是
	 */
	private Integer isDeleted;

	/**
	 * Only runs the ProjectBasePO constructor, so every field declared here starts as null.
	 */
	public MpCombineGroupPO() {
		super();
	}
	public void setMerchantId(java.lang.Long value) {
		this.merchantId = value;
	}
	public java.lang.Long getMerchantId() {
		return this.merchantId;
	}
	public void setMerchantProductId(java.lang.Long value) {
		this.merchantProductId = value;
	}
	public java.lang.Long getMerchantProductId() {
		return this.merchantProductId;
	}
	public void setGroupName(java.lang.String value) {
		this.groupName = value;
	}
	public java.lang.String getGroupName() {
		return this.groupName;
	}
	public void setSelectNum(java.lang.Integer value) {
		this.selectNum = value;
	}
	public java.lang.Integer getSelectNum() {
		return this.selectNum;
	}
	public void setIsRepeatSame(java.lang.Integer value) {
		this.isRepeatSame = value;
	}
	public java.lang.Integer getIsRepeatSame() {
		return this.isRepeatSame;
	}

	/**
	 * The 0 or 1 flag marks deletion instead of removing the row, and the setter accepts any
	 * Integer, including null.
	 */
	public Integer getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}
}

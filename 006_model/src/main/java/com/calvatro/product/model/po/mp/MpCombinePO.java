/*
 * Holds one child product inside a combine group, found through combineGroupId, with its quantity,
 * added price, position and master flag. Unlike the other beans here it defines equality by value,
 * so instances can be compared or deduplicated by their content.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;
import java.util.Objects;

public class MpCombinePO extends ProjectBasePO {
	/**
	 * 组合分组表id
	 */
    private Long combineGroupId;

	/**
	 * 子商品id
	 */
    private Long subMpId;
	/**
	 * 子商品数量
	 */
    private Integer subNum;
	/**
	 * 子品加价
	 */
    private BigDecimal subAddPrice;

	/**
	 * 顺序编号
	 */
	private Integer orderNum;

	/**
	 * 是否设置为主品：1-是；0-否
	 */
	private Integer setMaster;

	/**
	 * 是否删除 0否 1是
	 */
	private Integer isDeleted;

	public Integer getSetMaster() {
		return setMaster;
	}

	public void setSetMaster(Integer setMaster) {
		this.setMaster = setMaster;
	}

	public void setCombineGroupId(Long combineGroupId) {
		this.combineGroupId = combineGroupId;
	}

	public Long getCombineGroupId() {
		return combineGroupId;
	}

	public void setSubMpId(Long subMpId) {
		this.subMpId = subMpId;
	}

	public Long getSubMpId() {
		return subMpId;
	}

	public void setSubNum(Integer subNum) {
		this.subNum = subNum;
	}

	public Integer getSubNum() {
		return subNum;
	}

	public void setSubAddPrice(BigDecimal subAddPrice) {
	 	this.subAddPrice = subAddPrice;
	}

	public BigDecimal getSubAddPrice() {
		return subAddPrice;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * Equality covers six fields only and leaves out isDeleted and all ProjectBasePO fields, so
	 * two rows that differ only in id or delete flag are equal. Because getClass is used, a
	 * subclass instance never equals a plain one. Because BigDecimal.equals checks scale, a
	 * subAddPrice of 1.0 against 1.00 makes the two objects unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		MpCombinePO that = (MpCombinePO) o;
		return Objects.equals(combineGroupId, that.combineGroupId) &&
				Objects.equals(subMpId, that.subMpId) &&
				Objects.equals(subNum, that.subNum)&&
				Objects.equals(subAddPrice, that.subAddPrice)&&
				Objects.equals(setMaster, that.setMaster)&&
				Objects.equals(orderNum, that.orderNum);
	}

	@Override
	public int hashCode() {
		// Hashes the same six fields as equals, so equal objects get equal codes. Changing any of
		// these fields while the object sits in a HashSet hides it there.
		return Objects.hash(combineGroupId, subMpId, subNum, setMaster,subAddPrice,orderNum);
	}

	public Integer getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}
}

/*
 * Output model of one selection group in a combined product, extending ProjectBaseVO. It holds the
 * merchant, the product, the group name, the required count and the repeat flag, plus the group's
 * child items as MpCombineVO entries. It has no logic, and its accessors read and write the fields
 * directly.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.common.ProjectBaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
* @Description: 组合商品分组表Model
*/
@ApiModel(value = "组合商品分组表VO")
public class MpCombineGroupVO extends ProjectBaseVO{

	@ApiModelProperty("商家ID")
	private Long merchantId;

	@ApiModelProperty("商品ID")
	private Long merchantProductId;

	@ApiModelProperty("分组名称")
	private String groupName;

	@ApiModelProperty("必选数量")
	private Integer selectNum;

	/**
	 * 0 forbids picking the same child product more than once and 1 allows it; other values are
	 * stored without any check.
	 */
	@ApiModelProperty("是否允许充足选择同一商品:0-不允许;1-允许")
	private Integer isRepeatSame;

	/**
	 * Child items of this group, held by reference, so a caller that changes the list it passed in
	 * also changes this model.
	 */
	@ApiModelProperty("组合商品明细")
	private List<MpCombineVO> combineVOList;


	/**
	 * 设置：商家ID
	 */
	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}
	/**
	 * 获取：商家ID
	 */
	public Long getMerchantId() {
		return merchantId;
	}
	/**
	 * 设置：商品ID
	 */
	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}
	/**
	 * 获取：商品ID
	 */
	public Long getMerchantProductId() {
		return merchantProductId;
	}
	/**
	 * 设置：分组名称
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	/**
	 * 获取：分组名称
	 */
	public String getGroupName() {
		return groupName;
	}
	/**
	 * 设置：必选数量
	 */
	public void setSelectNum(Integer selectNum) {
		this.selectNum = selectNum;
	}
	/**
	 * 获取：必选数量
	 */
	public Integer getSelectNum() {
		return selectNum;
	}
	/**
	 * 设置：是否允许充足选择同一商品:0-不允许;1-允许
	 */
	public void setIsRepeatSame(Integer isRepeatSame) {
		this.isRepeatSame = isRepeatSame;
	}
	/**
	 * 获取：是否允许充足选择同一商品:0-不允许;1-允许
	 */
    public Integer getIsRepeatSame() {
        return isRepeatSame;
    }

	public List<MpCombineVO> getCombineVOList() {
		return combineVOList;
	}

	public void setCombineVOList(List<MpCombineVO> combineVOList) {
		this.combineVOList = combineVOList;
	}
}

/*
 * Holds one group of add-on items for a merchant's product as a plain bean on top of the shared
 * BasePO fields, with getters and setters and no checks on any value. The Swagger annotations only
 * describe the fields for API documentation and do not validate them.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class MpChargingGroupPO extends BasePO {

	/**
	 * 商家ID
	 */
	@ApiModelProperty("商家ID")
	private Long merchantId;

	/**
	 * 商品ID
	 */
	@ApiModelProperty("商品ID")
	private Long merchantProductId;

	/**
	 * 分组名称
	 */
	@ApiModelProperty("分组名称")
	private String groupName;

	/**
	 * 必选数量
	 */
	@ApiModelProperty("必选数量")
	private Integer selectNum;

	public Long getMerchantId() {
		return this.merchantId;
	}
	public void setMerchantId(Long merchantId){
		this.merchantId = merchantId;
	}

	public Long getMerchantProductId() {
		return this.merchantProductId;
	}
	public void setMerchantProductId(Long merchantProductId){
		this.merchantProductId = merchantProductId;
	}

	public String getGroupName() {
		return this.groupName;
	}
	public void setGroupName(String groupName){
		this.groupName = groupName;
	}

	/**
	 * The setter accepts any Integer, including null or a negative number, and the getter returns
	 * it unchanged.
	 */
	public Integer getSelectNum() {
		return this.selectNum;
	}
	public void setSelectNum(Integer selectNum){
		this.selectNum = selectNum;
	}
}

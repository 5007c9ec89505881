/*
 * Counts of self-operated products in store rankings, each paired with the codes behind it; the
 * counts start at 0 while the code collections start null, and no setter updates a count from its
 * collection.
 */
package com.calvatro.product.model.dto.selection;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;

@ApiModel("自营商品排行榜数量")
public class SelfProductNumDTO {

	@ApiModelProperty("店铺排行榜都包含商品数")
	private Integer storeRankProductNum = 0;

	/**
	 * If a count is taken from this collection's size, a List with a repeated code counts it
	 * twice: codes A, B, B give 3, while a Set of them gives 2.
	 */
	@ApiModelProperty("店铺排行榜都包含商品数对应标品code")
	private Collection<String> storeRankProductCodes;

	/**
	 * Same API description as storeRankProductNum; the generated docs tell the two apart only by
	 * field name.
	 */
	@ApiModelProperty("店铺排行榜都包含商品数")
	private Integer coreStoreRankProductNum = 0;

	@ApiModelProperty("店铺排行榜都包含商品数应标品code")
	private Collection<String> coreStoreRankProductCodes;

	@ApiModelProperty("所有已开通店铺top20商品最大范围商品数")
	private Integer storeRankProductTotalNum = 0;

	@ApiModelProperty("所有已开通店铺top20商品最大范围商品数应标品code")
	private Collection<String> storeRankProductTotalCodes;

	public Integer getStoreRankProductNum() {
		return storeRankProductNum;
	}

	/**
	 * Passing null replaces the 0 default, so readers that unbox the count throw
	 * NullPointerException.
	 */
	public void setStoreRankProductNum(Integer storeRankProductNum) {
		this.storeRankProductNum = storeRankProductNum;
	}

	public Integer getCoreStoreRankProductNum() {
		return coreStoreRankProductNum;
	}

	public void setCoreStoreRankProductNum(Integer coreStoreRankProductNum) {
		this.coreStoreRankProductNum = coreStoreRankProductNum;
	}

	public Integer getStoreRankProductTotalNum() {
		return storeRankProductTotalNum;
	}

	public void setStoreRankProductTotalNum(Integer storeRankProductTotalNum) {
		this.storeRankProductTotalNum = storeRankProductTotalNum;
	}

	public Collection<String> getStoreRankProductCodes() {
		return storeRankProductCodes;
	}

	public void setStoreRankProductCodes(Collection<String> storeRankProductCodes) {
		this.storeRankProductCodes = storeRankProductCodes;
	}

	public Collection<String> getCoreStoreRankProductCodes() {
		return coreStoreRankProductCodes;
	}

	public void setCoreStoreRankProductCodes(Collection<String> coreStoreRankProductCodes) {
		this.coreStoreRankProductCodes = coreStoreRankProductCodes;
	}

	public Collection<String> getStoreRankProductTotalCodes() {
		return storeRankProductTotalCodes;
	}

	public void setStoreRankProductTotalCodes(Collection<String> storeRankProductTotalCodes) {
		this.storeRankProductTotalCodes = storeRankProductTotalCodes;
	}
}

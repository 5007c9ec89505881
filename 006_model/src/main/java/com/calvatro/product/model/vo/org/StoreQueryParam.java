/*
 * Query parameters for searching stores by area code, store name and channel code, combined with
 * the paging fields inherited from Pagination. Each filter is a nullable wrapper that stays null
 * unless the caller assigns it.
 */
package com.calvatro.product.model.vo.org;

import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class StoreQueryParam extends Pagination implements Serializable {
	/**
	 * Serialization version of this subclass; keep it stable so serialized query objects can still
	 * be read back.
	 */
	private static final long serialVersionUID = -634307615625231133L;

	/**
	 * 区域code
	 */
	@ApiModelProperty("区域code")
	private Long areaCode;
	/**
	 * 店铺名称
	 */
	@ApiModelProperty("店铺名称")
	private String storeName;
	
	/**
	 * 渠道code
	 */
	@ApiModelProperty("渠道code")
	private Long channelCode;
	
	
	
	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	
	public Long getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(Long areaCode) {
		this.areaCode = areaCode;
	}

	public Long getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(Long channelCode) {
		this.channelCode = channelCode;
	}


	

}

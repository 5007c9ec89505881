/*
 * Input for saving a product description, combining the product type and id with a display type
 * and the content. It is a plain bean whose required flags only document the API, with no checks
 * in the class itself.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class MerchantProdDescribeInVO {
	@ApiModelProperty(value = "商品类型(2:商家商品)",required = true)
	private Integer dataType;
	@ApiModelProperty(value = "商品ID",required = true)
	private Long merchantProductId;
	/**
	 * 0 selects H5 and 1 selects PC, per the description. No check narrows the Integer to those
	 * two values.
	 */
	@ApiModelProperty(value = "文描类型(0:H5,1:PC)",required = true)
	private Integer type;
	@ApiModelProperty(value = "文描内容中文",required = true)
	private String content;

	public Integer getDataType() {
		return dataType;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

/*
 * Input for setting a merchant product's after-sale text, carrying the content, the product type
 * and the product id. Unknown JSON properties are ignored on reading. The required flags in the
 * Swagger annotations only document the API, and this class enforces none of them.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdAftersaleInVO {
	@ApiModelProperty(value = "商品售后内容中文",required = true)
	private String content;
	/**
	 * Only 2 is listed, but any Integer or null is accepted here.
	 */
	@ApiModelProperty(value = "商品类型(2:商家商品)",required = true)
	private Integer dataType;
	@ApiModelProperty(value = "商品ID",required = true)
	private Long merchantProductId;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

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
}

/*
 * Output view of a product's after-sale description, keyed by merchantProductId and itemId;
 * Jackson skips unknown properties when reading it.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdAfterSaleOutDTO implements Serializable {

	private static final long serialVersionUID = 7631522998228165733L;

	@ApiModelProperty(value = "店铺商品Id")
	private Long merchantProductId;

	@ApiModelProperty(value = "售后描述")
	private String content;

	/**
	 * Carries the same label as merchantProductId yet is a separate field; each setter touches
	 * only its own field, so the two ids can differ, or one can stay null.
	 */
	@ApiModelProperty(value = "店铺商品id")
	private Long itemId;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

/*
 * Identifies one product media row to delete by its own primary key, together with the product id
 * and product type.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class MerchantProdMediaDeleteInVO implements Serializable {


	@ApiModelProperty(value = "商品类型（2：商家商品）",required = true)
	private Integer dataType;
	/**
	 * Both id and merchantProdId are sent. Nothing in this class checks that the media row belongs
	 * to that product.
	 */
	@ApiModelProperty(value = "商品媒体表主键ID",required = true)
	private Long id;
	@ApiModelProperty(value = "商品ID",required = true)
	private Long merchantProdId;

	public Integer getDataType() {
		return dataType;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMerchantProdId() {
		return merchantProdId;
	}

	public void setMerchantProdId(Long merchantProdId) {
		this.merchantProdId = merchantProdId;
	}
}

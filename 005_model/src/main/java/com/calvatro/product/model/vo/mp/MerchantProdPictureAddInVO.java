/*
 * Input for adding one picture to a product, giving the product type and id, the picture address
 * and whether the picture is the main one. It is a plain serializable bean with no logic.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class MerchantProdPictureAddInVO implements Serializable {

	@ApiModelProperty(value = "商品类型（2：商家商品）",required = true)
	private Integer dataType;
	@ApiModelProperty(value = "商品ID",required = true)
	private Long merchantProdId;
	/**
	 * Kept as a plain string. No URL format check is done here.
	 */
	@ApiModelProperty(value = "图片URL",required = true)
	private String pictureUrl;
	/**
	 * 0 or 1 by the description. The field is a boxed Integer, so null and other numbers are
	 * stored unchanged.
	 */
	@ApiModelProperty(value = "是否是主图（0：否，1：是）",required = true)
	private Integer isMainPicture;

	public Integer getDataType() {
		return dataType;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public Long getMerchantProdId() {
		return merchantProdId;
	}

	public void setMerchantProdId(Long merchantProdId) {
		this.merchantProdId = merchantProdId;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public Integer getIsMainPicture() {
		return isMainPicture;
	}

	public void setIsMainPicture(Integer isMainPicture) {
		this.isMainPicture = isMainPicture;
	}
}

/*
 * Input for adding one video to a product. It gives the product type and id, the client the video
 * is for, how it was uploaded, the video address and an optional cover picture. It is a plain
 * serializable bean, and its required flags are only documentation.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class MerchantProdVideoAddInVO implements Serializable {

	@ApiModelProperty(value = "商品类型（2：商家商品）",required = true)
	private Integer dataType;
	@ApiModelProperty(value = "商品ID",required = true)
	private Long merchantProdId;
	/**
	 * 0 means PC and 1 means mobile, per the description. Other values are not rejected here.
	 */
	@ApiModelProperty(value = "客户端类型（0：PC，1：手机）",required = true)
	private Integer clientType;
	/**
	 * 0 means local upload and 1 means online video. Both cases still carry their address in
	 * videoUrl.
	 */
	@ApiModelProperty(value = "视频上传类型（0：本地上传，1：在线视频）",required = true)
	private Integer videoUploadType;
	@ApiModelProperty(value = "视频URL",required = true)
	private String videoUrl;
	/**
	 * The only field not marked required, so null is an expected value and readers must handle it.
	 */
	@ApiModelProperty(value = "视频封面图片URL")
	private String pictureUrl;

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

	public Integer getClientType() {
		return clientType;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public Integer getVideoUploadType() {
		return videoUploadType;
	}

	public void setVideoUploadType(Integer videoUploadType) {
		this.videoUploadType = videoUploadType;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
}

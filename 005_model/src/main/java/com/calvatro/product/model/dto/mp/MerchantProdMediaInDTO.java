/*
 * Input for product media: a list of mpIds and a single mpId, a list of itemIds, the resource
 * type, a main-picture flag, a client type and a video upload type. Every field is boxed or a list
 * reference, so null means the criterion is absent, and the setters keep the caller's list object
 * rather than copying it.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdMediaInDTO implements Serializable {

	private static final long serialVersionUID = 3680870126249073807L;

	@ApiModelProperty(value = "店铺商品id集合")
	private List<Long> mpIds;

	/**
	 * The values 0 for picture and 1 for video match MpTypeConstant's MERCHANT_PROD_MEDIA_TYPE_0
	 * and MERCHANT_PROD_MEDIA_TYPE_1.
	 */
	@ApiModelProperty(value = "资源类型：0、图片 1、视频")
	private Integer type;

	@ApiModelProperty(value = "图片类型：0、不是主图 1、是主图")
	private Integer isMainPicture;

	@ApiModelProperty(value = "商品ID")
	private Long mpId;

	/**
	 * Shares its label with mpIds but is a separate list; nothing here merges the two or checks
	 * that mpId appears in mpIds.
	 */
	@ApiModelProperty(value = "店铺商品id集合")
	private List<Long> itemIds;

	@ApiModelProperty(value = "客户端类型 0-pc 1-移动")
	private Integer clientType;

	@ApiModelProperty(value = "视频上传类型:0:本地上传 1:在线视频")
	private Integer videoUploadType;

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

	public List<Long> getItemIds() {
		return itemIds;
	}

	public void setItemIds(List<Long> itemIds) {
		this.itemIds = itemIds;
	}

	public Long getMpId() {
		return mpId;
	}

	public void setMpId(Long mpId) {
		this.mpId = mpId;
	}

	public List<Long> getMpIds() {
		return mpIds;
	}

	public void setMpIds(List<Long> mpIds) {
		this.mpIds = mpIds;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getIsMainPicture() {
		return isMainPicture;
	}

	public void setIsMainPicture(Integer isMainPicture) {
		this.isMainPicture = isMainPicture;
	}
}

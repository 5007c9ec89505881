/*
 * Output view of one media resource attached to a product: id, type, sort value, main-picture
 * flag, picture and video URLs, merchantProductId and itemId, client type and video upload type.
 * Jackson skips unknown properties when reading it; all fields are boxed or Strings, so any of
 * them may be null.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdMediaOutDTO implements Serializable {

	/**
	 * Changing this value makes Java deserialization reject data written with the old one.
	 */
	private static final long serialVersionUID = 549761215938167081L;

	@ApiModelProperty(value = "id")
	private Long id;

	@ApiModelProperty(value = "资源类型：0、图片 1、视频")
	private Integer type;

	/**
	 * The class holds no ordering logic; callers that want display order have to sort by this
	 * value themselves.
	 */
	@ApiModelProperty(value = "排序值")
	private Integer sortValue;

	@ApiModelProperty(value = "是否主图 0、不是主图 1、是主图")
	private Integer isMainPicture;

	/**
	 * Both URL fields are stored independently of type; setting type to 1 does not clear
	 * pictureUrl, and setting it to 0 does not clear videoUrl.
	 */
	@ApiModelProperty(value = "图片URL")
	private String pictureUrl;

	@ApiModelProperty(value = "视频URL")
	private String videoUrl;

	@ApiModelProperty(value = "店铺商品id")
	private Long merchantProductId;

	/**
	 * Same label as merchantProductId but a distinct field; the two are set separately.
	 */
	@ApiModelProperty(value = "店铺商品id")
	private Long itemId;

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

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getSortValue() {
		return sortValue;
	}

	public void setSortValue(Integer sortValue) {
		this.sortValue = sortValue;
	}

	public Integer getIsMainPicture() {
		return isMainPicture;
	}

	public void setIsMainPicture(Integer isMainPicture) {
		this.isMainPicture = isMainPicture;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}
}

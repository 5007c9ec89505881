/*
 * Describes one media item of a product, an image or a video, in the table named
 * merchant_prod_media by @Table. It records sort order, whether the item is the main picture, its
 * client type, URLs, upload type and file details. The two-argument constructor fills the company
 * id from SystemContext, so objects built that way are tied to the company current when they are
 * created. flag and itemId carry the @Transient annotation, unlike the other fields. clone gives a
 * shallow copy.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.annotation.Table;
import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * MerchantProdMedia商品相关媒体资源表
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
@Table("merchant_prod_media")
public class MerchantProdMediaPO extends ProjectBasePO implements Serializable, Cloneable{
    /**
     * skuId and mediaId are Strings, unlike the Long merchantProdId, so comparing them with
     * numeric ids needs a conversion.
     */
    private String skuId;
    private String mediaId;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public Integer getVideoUploadType() {
        return videoUploadType;
    }

    public void setVideoUploadType(Integer videoUploadType) {
        this.videoUploadType = videoUploadType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Leaves every field null, including the company id, which is filled only by the two-argument
     * constructor.
     */
    public MerchantProdMediaPO() {
    }

    /**
     * Creates a media row for one product with its main-picture flag set; type, URLs, sort value
     * and the other fields stay null for the caller to fill.
     */
    public MerchantProdMediaPO(Long merchantProdId,Integer isMainPicture) {
        // Reads the company id from SystemContext when the object is built, so the value depends
        // on the context at construction time, not at save time.
        this.setCompanyId(SystemContext.getCompanyId());
        this.merchantProdId = merchantProdId;
        this.isMainPicture = isMainPicture;
    }
    @ApiModelProperty("商品ID")
    private Long merchantProdId;
    /**
     * Both pictureUrl and videoUrl exist on every row, and type chooses which one applies. Nothing
     * here prevents both from being set.
     */
    @ApiModelProperty("资源类型：0、图片 1、视频")
    private Integer type;
    @ApiModelProperty("排序值")
    private Integer sortValue;
    /**
     * Several rows of the same product can each carry 1, because nothing in this class enforces a
     * single main picture.
     */
    @ApiModelProperty("0、不是主图 1、是主图")
    private Integer isMainPicture;
    @ApiModelProperty("图片URL")
    private String pictureUrl;
    @ApiModelProperty("视频URL")
    private String videoUrl;
    @ApiModelProperty("客户端类型 0-pc 1-移动")
    private Integer clientType;
    /**
     * Applies only to video rows; image rows may leave it null.
     */
    @ApiModelProperty(value = "视频上传类型:0:本地上传 1:在线视频")
    private Integer videoUploadType;
    @ApiModelProperty(value = "文件名称")
    private String fileName;
    /**
     * Stored as a String in megabytes, so values such as "12.5" must be parsed before arithmetic
     * or comparison.
     */
    @ApiModelProperty(value = "文件大小单位M")
    private String fileSize;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    @Transient
    private Integer flag;

    /**
     * 关联图片类型
     */
    private Integer picType;
    @Transient
    private Long itemId;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    public Integer getClientType() {
        return clientType;
    }

    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    public Long getItemId() {
        return this.itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getMerchantProdId() {
        return merchantProdId;
    }

    public void setMerchantProdId(Long merchantProdId) {
        this.merchantProdId = merchantProdId;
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

    public Integer getPicType() {
        return picType;
    }

    public void setPicType(Integer picType) {
        this.picType = picType;
    }

    /**
     * Overrides clone with a covariant return type, so callers need no cast. The underlying
     * Object.clone copies every field by reference, inherited ones included. Because all the
     * fields are String, Integer or Long, which are immutable, the copy can be changed without
     * affecting the original. The class implements Cloneable, so CloneNotSupportedException does
     * not occur here, but callers must still handle it because of the throws clause.
     */
    @Override
    public MerchantProdMediaPO clone() throws CloneNotSupportedException {
        return (MerchantProdMediaPO) super.clone();
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}

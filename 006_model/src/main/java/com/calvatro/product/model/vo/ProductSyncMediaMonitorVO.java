/*
 * Describes one picture or video of a product for sync monitoring as a serializable JavaBean,
 * keyed by SKU id and media id, with its URLs, order, main-picture flag and delete state.
 * Accessors only store and return values.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;

public class ProductSyncMediaMonitorVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The SKU id is a String here, while ProductSyncMonitorReqVO holds skuId as a Long, so
     * matching the two needs a conversion.
     */
    private String skuId;

    /**
     * 媒体id
     */
    private String mediaId;

    /**
     * 类型 0图片 1视频
     */
    private Integer type;

    /**
     * 图片类型
     */
    private Integer picType;

    /**
     * 图片地址
     */
    private String pictureUrl;

    /**
     * 视频地址
     */
    private String videoUrl;

    /**
     * 排序
     */
    private Integer sortValue;

    /**
     * 是否主图
     */
    private Integer isMainPicture;

    /**
     * 删除状态(同步入参的isDeleted)
     */
    private Integer deleteStatus;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPicType() {
        return picType;
    }

    public void setPicType(Integer picType) {
        this.picType = picType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Nothing here ties pictureUrl or videoUrl to the type value; either can be set or left null
     * whatever type holds.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * sortValue is a boxed Integer, so any ordering by it must handle null.
     */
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

    public Integer getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(Integer deleteStatus) {
        this.deleteStatus = deleteStatus;
    }
}

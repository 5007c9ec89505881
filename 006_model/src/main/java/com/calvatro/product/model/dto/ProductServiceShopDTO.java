package com.calvatro.product.model.dto;

import java.util.Date;

/**
 * A product's service shop: the product id, the shop id, the shop's position and creation time, and
 * the distance to the caller with a tips text filled when listing.
 */
public class ProductServiceShopDTO {
    private Long mpId;
    private Long serviceShopId;

    /**
     * 提示语
     */
    private String tips;

    /**
     * 门店经度
     */
    private String shopLongitude;

    /**
     * 门店纬度
     */
    private String shopLatitude;

    /**
     * 距离(公里)
     */
    private Double distance;

    /**
     * 门店创建时间
     */
    private Date shopCreateTime;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getServiceShopId() {
        return serviceShopId;
    }

    public void setServiceShopId(Long serviceShopId) {
        this.serviceShopId = serviceShopId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Date getShopCreateTime() {
        return shopCreateTime;
    }

    public void setShopCreateTime(Date shopCreateTime) {
        this.shopCreateTime = shopCreateTime;
    }
}

package com.calvatro.product.model.dto;

/**
 * Pairs one product id with one service shop id. Either may be null.
 */
public class ProductServiceShopDTO {
    private Long mpId;
    private Long serviceShopId;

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
}

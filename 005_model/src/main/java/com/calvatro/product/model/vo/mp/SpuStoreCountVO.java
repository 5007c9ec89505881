/*
 * Holds spuId, a store count and a picture URL string as a serializable bean with direct getters
 * and setters.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class SpuStoreCountVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long spuId;
    /**
     * This is a boxed Integer, so a missing count is null rather than 0, and unboxing it without a
     * check throws NullPointerException.
     */
    private Integer storeCount;
    private String pictureUrl;

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public Integer getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(Integer storeCount) {
        this.storeCount = storeCount;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}

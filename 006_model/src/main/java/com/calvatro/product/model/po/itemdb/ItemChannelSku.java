/*
 * Holds a channelSkuId with a pharmacyOuterSku string and two Integer codes, mealType and skuType,
 * whose allowed values are not defined here.
 */
package com.calvatro.product.model.po.itemdb;

import com.calvatro.project.support.base.model.BasePO;

public class ItemChannelSku extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long channelSkuId;
    private Integer mealType;
    /**
     * Stored as given with no format or uniqueness check; an empty string is kept distinct from
     * null.
     */
    private String pharmacyOuterSku;
    private Integer skuType;

    public Long getChannelSkuId() {
        return channelSkuId;
    }

    public void setChannelSkuId(Long channelSkuId) {
        this.channelSkuId = channelSkuId;
    }

    public Integer getMealType() {
        return mealType;
    }

    public void setMealType(Integer mealType) {
        this.mealType = mealType;
    }

    public String getPharmacyOuterSku() {
        return pharmacyOuterSku;
    }

    public void setPharmacyOuterSku(String pharmacyOuterSku) {
        this.pharmacyOuterSku = pharmacyOuterSku;
    }

    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }
}

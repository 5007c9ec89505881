/*
 * Links a brand id to a merchant id and a store id, with a deletion marker, all held as Long
 * values.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class StoreBrandQualificationPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long brandId;
    private Long merchantId;
    private Long storeId;
    /**
     * isDeleted is a Long here, unlike the Integer isDeleted of SkuDictPO, so equals against an
     * Integer is false even for equal numbers: Long.valueOf(1).equals(Integer.valueOf(1)) is
     * false.
     */
    private Long isDeleted;

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }
}

/*
 * Has the same shape as StoreBrandQualificationPO but holds a category id instead of a brand id,
 * all as Long values.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class StoreCategoryQualificationPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long categoryId;
    private Long merchantId;
    private Long storeId;
    /**
     * A Long deletion marker; compare it with another Long, because equals against an Integer
     * holding the same number returns false.
     */
    private Long isDeleted;

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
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
}

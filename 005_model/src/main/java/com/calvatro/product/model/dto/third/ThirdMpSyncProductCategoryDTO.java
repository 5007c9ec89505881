/*
 * Serializable bean naming one category by code and name, tagged with a merchant product id.
 * ThirdMpSyncProductDTO holds a list of these in its categoryList field.
 */
package com.calvatro.product.model.dto.third;

import java.io.Serializable;

public class ThirdMpSyncProductCategoryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String categoryCode;
    private String categoryName;
    /**
     * Nothing here keeps this value equal to the merchantProductId of the ThirdMpSyncProductDTO
     * whose list contains this entry. The two are set separately.
     */
    private Long merchantProductId;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }
}

/*
 * Holds four independent fields in a serializable request: store id, merchant id, and the Integers
 * type and isVisible. Each starts null and is set on its own; nothing here requires a store id, a
 * merchant id, or both to be present.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class CategoryListRootCategoryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeId;
    private Integer type;
    private Long merchantId;
    private Integer isVisible;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }
}

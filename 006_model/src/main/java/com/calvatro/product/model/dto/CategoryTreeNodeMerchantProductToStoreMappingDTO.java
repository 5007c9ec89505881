/*
 * Extends the category-tree node product record with the id of the store product that the merchant
 * product maps to.
 */
package com.calvatro.product.model.dto;

import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;

/**
 * 类目节点商家商品与店铺商品映射
 *
 */
public class CategoryTreeNodeMerchantProductToStoreMappingDTO extends CategoryTreeNodeProductPO {

    /**
     * A Long wrapper, so it reads null until a mapping is set.
     */
    private Long storeProductId;

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }
}

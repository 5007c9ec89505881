/*
 * Pairs the id of a combination product with the id of one of its sub-products, plus a group name,
 * all set and read through plain accessors.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's UID changes whenever the field set
 * changes.
 */
public class ProductCombineVO implements Serializable {

    private String groupName;

    /**
     * 组合品ID
     */
    private Long combineStoreProductId;

    /**
     * 子品商品ID
     */
    private Long storeProductId;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Long getCombineStoreProductId() {
        return combineStoreProductId;
    }

    public void setCombineStoreProductId(Long combineStoreProductId) {
        this.combineStoreProductId = combineStoreProductId;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }
}

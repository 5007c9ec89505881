/*
 * Serializable input holder for category queries. It groups a list of category ids with
 * visibility, merchant, parent, store, tree height and type values; every field is boxed and
 * starts null, and the accessors only store and return values.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.List;

public class CategoryInDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's list reference rather than a copy. Java serialization of this
     * object fails with NotSerializableException if that list's class is not Serializable.
     */
    private List<Long> categoryIds;
    private Integer isVisible;
    private Long merchantId;
    private Long parentId;
    private Long storeId;
    private Integer treeHigh;
    private Integer type;

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getTreeHigh() {
        return treeHigh;
    }

    public void setTreeHigh(Integer treeHigh) {
        this.treeHigh = treeHigh;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

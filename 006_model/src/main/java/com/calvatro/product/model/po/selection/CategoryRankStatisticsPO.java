package com.calvatro.product.model.po.selection;

import com.calvatro.project.support.base.model.BasePO;

public class CategoryRankStatisticsPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long categoryId;
    private Integer isDeleted;
    private Integer quantity;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}

/*
 * Mutable BasePO subclass holding a quantity for one category id on one statistics date, plus a
 * deleted flag.
 */
package com.calvatro.product.model.po.selection;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class CategoryRankStatisticsPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long categoryId;
    private Integer isDeleted;
    /**
     * quantity is an Integer and may be null, so summing it with int arithmetic unboxes it and
     * throws NullPointerException when it is unset.
     */
    private Integer quantity;

    /**
     * The setter keeps the caller's Date object, so later changes to that object show here.
     */
    private Date statisticsDate;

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

    public Date getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }
}

/*
 * Serializable input bean holding paging numbers and two lists of ids; the accessors store and
 * return values without checks.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.util.List;

public class MerchantProductStockInVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both paging values are boxed Integers, so an unset page or size reads as null and unboxing
     * it into an int throws NullPointerException.
     */
    private Integer currentPage;
    private Integer itemsPerPage;
    /**
     * Both id lists are kept by reference, not copied.
     */
    private List<Long> mpIds;
    private List<Long> warehouseIds;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public List<Long> getWarehouseIds() {
        return warehouseIds;
    }

    public void setWarehouseIds(List<Long> warehouseIds) {
        this.warehouseIds = warehouseIds;
    }
}

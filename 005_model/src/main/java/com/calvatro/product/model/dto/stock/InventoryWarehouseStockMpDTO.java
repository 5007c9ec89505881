/*
 * Query input naming a storeId with currentPage and itemsPerPage, kept as a mutable serializable
 * bean.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;

public class InventoryWarehouseStockMpDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long storeId;
    /**
     * Both paging fields are boxed and start null, and no default or lower bound is applied here,
     * so zero or negative values pass through.
     */
    private Integer currentPage;
    private Integer itemsPerPage;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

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
}

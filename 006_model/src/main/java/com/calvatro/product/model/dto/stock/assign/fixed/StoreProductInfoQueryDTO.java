/*
 * Holds a storeId filter with currentPage and itemsPerPage for a paged query; all three are null
 * until set and nothing checks that the page values are positive.
 */
package com.calvatro.product.model.dto.stock.assign.fixed;

import java.io.Serializable;

public class StoreProductInfoQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer currentPage;
    private Integer itemsPerPage;
    /**
     * A single id rather than a list, so one query covers one store.
     */
    private Long storeId;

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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

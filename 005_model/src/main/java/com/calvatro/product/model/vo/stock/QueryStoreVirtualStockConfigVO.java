/*
 * Serializable bean carrying only a page number and a page size as boxed Integers.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class QueryStoreVirtualStockConfigVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both default to null; unboxing an unset value into an int throws NullPointerException.
     */
    private Integer currentPage;
    private Integer itemsPerPage;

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

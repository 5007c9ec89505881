// Stand-in for the maker's paging base: a query's page number and page size.
package com.calvatro.page;

import java.io.Serializable;

/**
 * The paging of a query: the page asked for (from 1) and the rows per page.
 */
public class Pagination implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer currentPage = 1;

    private Integer itemsPerPage = 10;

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

    /**
     * The offset of the page's first row: (currentPage - 1) * itemsPerPage, 0 for a missing or
     * first page.
     */
    public int getStartItem() {
        int page = currentPage == null || currentPage < 1 ? 1 : currentPage;
        int size = itemsPerPage == null || itemsPerPage < 0 ? 0 : itemsPerPage;
        return (page - 1) * size;
    }
}

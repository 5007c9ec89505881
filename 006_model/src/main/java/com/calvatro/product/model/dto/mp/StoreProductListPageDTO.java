/*
 * Paging parameters for a store product list, in two pairs: currentPage with itemsPerPage, and
 * pageNum with pageSize. The class does not keep the pairs in sync. Each setter changes only its
 * own field, so whichever pair a reader uses must be the pair that was set.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class StoreProductListPageDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer currentPage;
    private Integer itemsPerPage;
    private Integer pageNum;
    private Integer pageSize;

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

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}

/*
 * Base for paged requests with a 1-based page number, a page size and an optional nextId.
 * currentPage and itemsPerPage are aliases that read and write pageNum and pageSize.
 */
package com.calvatro.product.model.dto;

/**
 * 分页请求基类，拥有pageNum、pageSize和nextId字段
 */
public class PageRequest {

    // 当前页
    private Integer pageNum = 1;
    // 页大小
    private Integer pageSize = 10;
    private Long nextId;

    /**
     * Row offset: page 3 of size 10 gives (3-1)*10 = 20, and page 0 clamps to 0. A null field
     * throws NullPointerException on unboxing.
     */
    public Integer getStartItem(){
        return Math.max(0,(pageNum-1) * pageSize);
    }

    public Integer getCurrentPage() {
        return pageNum;
    }

    public void setCurrentPage(Integer currentPage) {
        this.pageNum = currentPage;
    }

    public Integer getItemsPerPage() {
        return pageSize;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.pageSize = itemsPerPage;
    }

    public Integer getPageNum() { return pageNum; }
    public void setPageNum(Integer pageNum) { this.pageNum = pageNum; }

    public Integer getPageSize() { return pageSize; }
    public void setPageSize(Integer pageSize) { this.pageSize = pageSize; }
    public Long getNextId() {return nextId; }
    public void setNextId(Long nextId) { this.nextId = nextId; }
}

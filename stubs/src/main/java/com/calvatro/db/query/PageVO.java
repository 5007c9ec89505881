// Stand-in for the maker's persistence framework: one page of a query result with its totals.
package com.calvatro.db.query;

import java.io.Serializable;
import java.util.List;

public class PageVO<T> implements Serializable {

    private long total;

    private long totalPages;

    private List<T> list;

    public PageVO() {
    }

    public PageVO(long total, List<T> list) {
        this.total = total;
        this.list = list;
    }

    public PageVO(long total, long totalPages, List<T> list) {
        this.total = total;
        this.totalPages = totalPages;
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(long totalPages) {
        this.totalPages = totalPages;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}

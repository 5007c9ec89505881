/*
 * Serializable paging block with page, rows and a total count; nothing relates the three values or
 * checks their range.
 */
package com.calvatro.product.model.product;

import java.io.Serializable;

public class Pagination implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer page;
    private Integer rows;
    /**
     * Long while page and rows are Integer, so a total beyond the Integer range still fits.
     */
    private Long total;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getRows() {
        return rows;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}

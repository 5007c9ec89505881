/*
 * Holds the same three fields as DeletedProductDetailDTO, a code plus currentPage and itemsPerPage
 * paging, in a different order. The two classes share no supertype, so neither can be passed where
 * the other is expected.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;

public class DeletedProductMonitorDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer itemsPerPage;
    private String code;
    private Integer currentPage;

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }
}

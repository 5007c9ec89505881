/*
 * Serializable query with one code string and paging by currentPage and itemsPerPage. These are
 * the same paging names BasePO uses, though this class does not extend it. All three fields are
 * nullable and unchecked.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;

public class DeletedProductDetailDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private Integer currentPage;
    private Integer itemsPerPage;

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

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}

package com.calvatro.product.model.dto;

import java.io.Serializable;

public class DeletedProductMonitorDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer itemsPerPage;

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}

/*
 * Holds filters for a paged query of manual stock assignments: a channelCode, a storeId and a
 * taskId, with currentPage and itemsPerPage for paging.
 */
package com.calvatro.product.model.dto.stock.assign.fixed;

import java.io.Serializable;

public class ManualAssignStockQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    /**
     * currentPage and itemsPerPage have no defaults and aren't inherited from Pagination, so an
     * unset page stays null, and the reader of this object has to pick a default or reject it.
     */
    private Integer currentPage;
    private Integer itemsPerPage;
    private Long storeId;
    private Long taskId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }
}

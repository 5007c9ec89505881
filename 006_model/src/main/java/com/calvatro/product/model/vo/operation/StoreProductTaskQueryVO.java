/*
 * Holds the filters and paging values for a store product task lookup: a source string, lists of
 * status codes and task types, and a page number and size, all stored as given.
 */
package com.calvatro.product.model.vo.operation;

import java.io.Serializable;
import java.util.List;

public class StoreProductTaskQueryVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer currentPage;
    private Integer itemsPerPage;
    private String source;
    /**
     * A null list and an empty list are each kept exactly as set, and this class never turns one
     * into the other, so the code that runs the query must decide how it treats each.
     */
    private List<Integer> statusList;
    private List<String> taskTypeList;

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<Integer> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<Integer> statusList) {
        this.statusList = statusList;
    }

    public List<String> getTaskTypeList() {
        return taskTypeList;
    }

    public void setTaskTypeList(List<String> taskTypeList) {
        this.taskTypeList = taskTypeList;
    }
}

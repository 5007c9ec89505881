/*
 * Adds three optional filters, a source and lists of status codes and task types, to the paging
 * fields it inherits from Pagination.
 */
package com.calvatro.product.model.dto.operation;

import com.calvatro.page.Pagination;

import java.util.List;

/**
 * The page (Pagination's: 1 and 10 unless set) and the filters of a query of import tasks.
 */
public class ImportInfoQueryParam extends Pagination {
    private static final long serialVersionUID = 1L;

    /**
     * source is a String here, while StoreProductImportDTO holds source as an Integer, so the two
     * fields can't be assigned to each other directly.
     */
    private String source;
    private List<Integer> statusList;
    private List<String> taskTypeList;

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

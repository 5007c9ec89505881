package com.calvatro.product.model.vo;

import java.io.Serializable;

/**
 * A column of an import type's layout: the column title in the file and the row field it fills, in colIndex order.
 */
public class DataImportConfigItemVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long configId;
    private String title;
    private String field;
    private Integer colIndex;

    public Long getConfigId() {
        return configId;
    }

    public void setConfigId(Long configId) {
        this.configId = configId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public Integer getColIndex() {
        return colIndex;
    }

    public void setColIndex(Integer colIndex) {
        this.colIndex = colIndex;
    }
}

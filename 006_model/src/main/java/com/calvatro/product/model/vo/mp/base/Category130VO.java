package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;

public class Category130VO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long categoryId;
    private String childs;
    private Integer listSort;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getChilds() {
        return childs;
    }

    public void setChilds(String childs) {
        this.childs = childs;
    }

    public Integer getListSort() {
        return listSort;
    }

    public void setListSort(Integer listSort) {
        this.listSort = listSort;
    }
}

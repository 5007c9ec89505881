package com.calvatro.product.model.vo;

import java.io.Serializable;

public class MayiStandardProductVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String antSerProdNo;
    private Integer pageNo;
    private Integer pageSize;

    public String getAntSerProdNo() {
        return antSerProdNo;
    }

    public void setAntSerProdNo(String antSerProdNo) {
        this.antSerProdNo = antSerProdNo;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}

package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class ProductCombineWhiteReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer limit;
    private Integer page;

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}

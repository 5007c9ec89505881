package com.calvatro.product.model.vo;

import java.io.Serializable;

public class ServiceShopInfoVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer limit;
    private Long mpId;
    private Integer page;
    private Integer total;
    private Long id;

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class NewProductStatusCountDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer count;
    private Integer status;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

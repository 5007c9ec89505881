package com.calvatro.product.model.vo;

import java.io.Serializable;

public class CkErpProductVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

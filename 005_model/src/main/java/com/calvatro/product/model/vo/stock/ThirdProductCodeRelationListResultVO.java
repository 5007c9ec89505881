package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class ThirdProductCodeRelationListResultVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long storeId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

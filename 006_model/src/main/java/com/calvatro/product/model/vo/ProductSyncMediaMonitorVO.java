package com.calvatro.product.model.vo;

import java.io.Serializable;

public class ProductSyncMediaMonitorVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String skuId;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}

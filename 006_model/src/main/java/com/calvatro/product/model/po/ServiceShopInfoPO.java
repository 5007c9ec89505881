package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class ServiceShopInfoPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String shopCode;

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}

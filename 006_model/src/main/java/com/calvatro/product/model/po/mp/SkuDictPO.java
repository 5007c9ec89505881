package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class SkuDictPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

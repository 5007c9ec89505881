package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;

public class SuperscriptPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

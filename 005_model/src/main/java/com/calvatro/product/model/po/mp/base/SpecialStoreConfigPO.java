package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;

public class SpecialStoreConfigPO extends BasePO {
    private static final long serialVersionUID = 1L;
}

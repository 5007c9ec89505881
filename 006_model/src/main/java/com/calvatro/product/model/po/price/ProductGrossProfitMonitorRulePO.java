package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;

public class ProductGrossProfitMonitorRulePO extends BasePO {
    private static final long serialVersionUID = 1L;
}

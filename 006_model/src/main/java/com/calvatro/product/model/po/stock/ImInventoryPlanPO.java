package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;

public class ImInventoryPlanPO extends BasePO {
    private static final long serialVersionUID = 1L;
}

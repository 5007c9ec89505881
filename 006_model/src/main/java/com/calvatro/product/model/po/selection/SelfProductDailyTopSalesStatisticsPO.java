package com.calvatro.product.model.po.selection;

import com.calvatro.project.support.base.model.BasePO;

public class SelfProductDailyTopSalesStatisticsPO extends BasePO {
    private static final long serialVersionUID = 1L;
}

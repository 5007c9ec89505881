package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class MpBomPO extends BasePO {
    private static final long serialVersionUID = 1L;
}

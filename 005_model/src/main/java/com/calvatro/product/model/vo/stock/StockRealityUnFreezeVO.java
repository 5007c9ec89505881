/*
 * Carries a real-warehouse stock unfreeze request and adds no fields to StockReilatyBaseVO.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.soa.annotation.ApiModel;

/**
 * 商品实际仓库库存解冻VO
 */
@ApiModel(desc = "StockRealityUnFreezeVO")
public class StockRealityUnFreezeVO extends StockReilatyBaseVO {
    private static final long serialVersionUID = -966196565996053415L;
}

/*
 * Carries a real-warehouse stock deduction request and adds no fields to StockReilatyBaseVO.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.soa.annotation.ApiModel;

/**
 * 商品实际仓库库存扣减VO
 */
@ApiModel(desc = "StockRealityDeductionVO")
public class StockRealityDeductionVO extends StockReilatyBaseVO {

    private static final long serialVersionUID = -6004828692528756168L;
}

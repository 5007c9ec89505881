/*
 * Declares lookups of virtual stock rows keyed by third product code, either by code, warehouse
 * and merchant product or by row id, and six quantity updates on a row id.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImVirtualThirdCodeStockPO;

import java.math.BigDecimal;

/**
 * 虚拟仓第三方商品编码维度库存
 */
public interface ImVirtualThirdCodeStockManage {

    ImVirtualThirdCodeStockPO getVirtualWarehouseStockByParam(String thirdProductCode, Long targetWarehouseId, Long targetMerchantProductId);

    ImVirtualThirdCodeStockPO getVirtualWarehouseStockById(Long vwsId);

    /**
     * The updates come in pairs for freeze, unfreeze and deduction, each pair having a plain or
     * not-less-than-zero form and a Negative form; all six return an int.
     */
    int updateVirtualStockFreezeNotLessThenZeroWithTx(BigDecimal freezeStockNum, Long imVirtualStockId);

    int updateNegativeFreezeStockNumWithTx(BigDecimal freezeStockNum, Long imVirtualStockId);

    int updateVirtualWarehouseStockUnFreezeWithTx(BigDecimal targetStockNum, Long imVirtualStockId);

    int updateNegativeUnFreezeNumWithTx(BigDecimal stockNum, Long imVirtualStockId);

    int updateVirtualWarehouseStockDeductionWithTx(BigDecimal targetStockNum, Long imVirtualStockId);

    int updateNegativeDeductionNumWithTx(BigDecimal stockNum, Long imVirtualStockId);
}

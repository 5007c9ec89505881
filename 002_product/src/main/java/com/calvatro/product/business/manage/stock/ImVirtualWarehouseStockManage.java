/*
 * Declares virtual warehouse stock lookups, whole-row save and update from a VO, and the same six
 * freeze, unfreeze and deduction updates as the third-code stock interface.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;

import java.math.BigDecimal;

/**
 * 虚拟仓库存
 */
public interface ImVirtualWarehouseStockManage {

    /**
     * Lookup by merchant, warehouse and merchant product returns a VO, whereas lookup by id
     * returns the PO.
     */
    ImVirtualWarehouseStockVO getVirtualWarehouseStockByParam(Long targetMerchantId, Long targetWarehouseId, Long targetMerchantProductId);

    ImVirtualWarehouseStockPO getVirtualWarehouseStockById(Long vwsId);

    void updateVirtualWarehouseStockWithTx(ImVirtualWarehouseStockVO vwsVO);

    void saveVwsWithTx(ImVirtualWarehouseStockVO vwsVO);

    /**
     * Each quantity operation pairs a checked form with a Negative form, takes a BigDecimal and a
     * row id, and returns an int.
     */
    int updateVirtualStockFreezeNotLessThenZeroWithTx(BigDecimal freezeStockNum, Long imVirtualStockId);

    int updateNegativeFreezeStockNumWithTx(BigDecimal freezeStockNum, Long imVirtualStockId);

    int updateVirtualWarehouseStockUnFreezeWithTx(BigDecimal targetStockNum, Long imVirtualStockId);

    int updateNegativeUnFreezeNumWithTx(BigDecimal stockNum, Long imVirtualStockId);

    int updateVirtualWarehouseStockDeductionWithTx(BigDecimal targetStockNum, Long imVirtualStockId);

    int updateNegativeDeductionNumWithTx(BigDecimal stockNum, Long imVirtualStockId);
}

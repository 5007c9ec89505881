/*
 * Declares paged listing, lookup by id, save and update of adjustment bills, completion in both
 * the in and the out direction, and saving a bill from a real stock sync DTO.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.StockSyncRealStockDTO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillVO;

/**
 * 库存调整单
 */
public interface ImInventoryAdjustmentBillManage {

    PageResult<ImInventoryAdjustmentBillVO> listImInventoryAdjustmentBillByPage(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO);

    ImInventoryAdjustmentBillVO getImInventoryAdjustmentBillById(Long id);

    /**
     * Save returns a bill VO, whereas update and both completion methods return nothing.
     */
    ImInventoryAdjustmentBillVO saveImInventoryAdjustmentBillWithTx(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO);

    void updateImInventoryAdjustmentBillWithTx(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO);

    /**
     * Completion in and completion out both take the bill, a user name and a business type.
     */
    void updateImInventoryAdjustmentBillForCompleteInWithTx(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO, String username, Integer businessType);

    void updateImInventoryAdjustmentBillForCompleteOutWithTx(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO, String username, Integer businessType);

    void syncSaveAdjustmentBill(StockSyncRealStockDTO stockSyncRealStockDTO);
}

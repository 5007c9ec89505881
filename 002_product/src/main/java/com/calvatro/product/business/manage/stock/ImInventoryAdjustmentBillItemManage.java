/*
 * Declares reads and batch writes of inventory adjustment bill items.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillItemPO;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillPO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillItemVO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillVO;

import java.util.List;

/**
 * 库存调整单明细
 */
public interface ImInventoryAdjustmentBillItemManage {

    /**
     * Items are listed by the id of their bill.
     */
    List<ImInventoryAdjustmentBillItemVO> listImInventoryAdjustmentBillItemByimInventoryAdjustmentBillId(Long billId);

    /**
     * Save and delete take the whole bill VO, while update takes the item list directly.
     */
    void batchSaveImInventoryAdjustmentBillItemWithTx(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO);

    void batchUpdateImInventoryAdjustmentBillItemWithTx(List<ImInventoryAdjustmentBillItemVO> imInventoryAdjustmentBillItemList);

    void batchDeleteImInventoryAdjustmentBillItemWithTx(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO);

    /**
     * Saves bills and bill items together from two separate PO lists.
     */
    void batchSaveBillWithTx(List<ImInventoryAdjustmentBillPO> saveBillList, List<ImInventoryAdjustmentBillItemPO> saveBillItemList);
}

/*
 * Extends the adjustment bill item with an itemCode and a list of batch-level
 * BatchStockRealityStockVO entries. It has the same shape as the out-bill item type.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillItemPO;
import com.calvatro.product.model.vo.stock.BatchStockRealityStockVO;

import java.util.List;

public class StockRealityStockInBillItemDTO extends ImInventoryAdjustmentBillItemPO {
    private String itemCode;
    /**
     * Null until set. The setter keeps the caller's list, so later changes to that list show
     * through the getter.
     */
    private List<BatchStockRealityStockVO> batchStockInAndOutList;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public List<BatchStockRealityStockVO> getBatchStockInAndOutList() {
        return batchStockInAndOutList;
    }

    public void setBatchStockInAndOutList(List<BatchStockRealityStockVO> batchStockInAndOutList) {
        this.batchStockInAndOutList = batchStockInAndOutList;
    }
}

/*
 * Adds a list of item DTOs to the inherited adjustment bill header, and each item carries its own
 * batch list, forming a bill, item, batch tree. The list is null until set and is stored by
 * reference.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillPO;

import java.util.List;

/**
 * 实仓入库单
 */
public class StockRealityStockInBillDTO extends ImInventoryAdjustmentBillPO {

    private List<StockRealityStockInBillItemDTO> stockRealityStockInBillItemDTOS;

    public List<StockRealityStockInBillItemDTO> getStockRealityStockInBillItemDTOS() {
        return stockRealityStockInBillItemDTOS;
    }

    public void setStockRealityStockInBillItemDTOS(List<StockRealityStockInBillItemDTO> stockRealityStockInBillItemDTOS) {
        this.stockRealityStockInBillItemDTOS = stockRealityStockInBillItemDTOS;
    }
}

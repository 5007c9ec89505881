/*
 * Adds a list of out-bill item DTOs to the inherited adjustment bill header, each item holding its
 * own batch entries. The list is null until set and is stored by reference.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillPO;

import java.util.List;

/**
 * 实仓出库单
 */
public class StockRealityStockOutBillDTO extends ImInventoryAdjustmentBillPO {

    private List<StockRealityStockOutBillItemDTO> stockRealityStockOutBillItemDTOS;

    public List<StockRealityStockOutBillItemDTO> getStockRealityStockOutBillItemDTOS() {
        return stockRealityStockOutBillItemDTOS;
    }

    public void setStockRealityStockOutBillItemDTOS(List<StockRealityStockOutBillItemDTO> stockRealityStockOutBillItemDTOS) {
        this.stockRealityStockOutBillItemDTOS = stockRealityStockOutBillItemDTOS;
    }
}

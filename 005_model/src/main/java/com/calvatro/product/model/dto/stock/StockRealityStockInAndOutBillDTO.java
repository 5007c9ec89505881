/*
 * Groups out-bill and in-bill DTOs under one adjustment bill header inherited from
 * ImInventoryAdjustmentBillPO, so a single object carries both directions. The two lists are
 * independent and are set and returned as given.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillPO;

import java.util.List;

/**
 * 实仓出入库单
 */
public class StockRealityStockInAndOutBillDTO extends ImInventoryAdjustmentBillPO {

    /**
     * Both lists start as null rather than empty, so readers must handle null before iterating.
     */
    private List<StockRealityStockOutBillDTO> stockRealityStockOutBillDTOS;

    private List<StockRealityStockInBillDTO> stockRealityStockInBillDTOS;


    public List<StockRealityStockOutBillDTO> getStockRealityStockOutBillDTOS() {
        return stockRealityStockOutBillDTOS;
    }

    public void setStockRealityStockOutBillDTOS(List<StockRealityStockOutBillDTO> stockRealityStockOutBillDTOS) {
        this.stockRealityStockOutBillDTOS = stockRealityStockOutBillDTOS;
    }

    public List<StockRealityStockInBillDTO> getStockRealityStockInBillDTOS() {
        return stockRealityStockInBillDTOS;
    }

    public void setStockRealityStockInBillDTOS(List<StockRealityStockInBillDTO> stockRealityStockInBillDTOS) {
        this.stockRealityStockInBillDTOS = stockRealityStockInBillDTOS;
    }
}

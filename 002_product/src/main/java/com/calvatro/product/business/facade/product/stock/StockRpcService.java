/*
 * Contract for the stock operations this module sends to a remote stock service: batch reality
 * in/out bills, freeze, deduction, unfreeze and stock-in. Each method returns void, so callers get
 * no result value back.
 */
package com.calvatro.product.business.facade.product.stock;

import java.util.List;

import ody.soa.product.request.StockBatchRealityStockInAndOutBillRequest;
import ody.soa.product.request.model.StockStockDeductionDTO;
import ody.soa.product.request.model.StockStockFreezeDTO;
import ody.soa.product.request.model.StockStockInDTO;
import ody.soa.product.request.model.StockStockUnFreezeDTO;

public interface StockRpcService {

    /**
     * Unlike the other methods, this one takes a finished request object instead of a list of
     * entries.
     */
    void batchRealityStockInAndOutBill(StockBatchRealityStockInAndOutBillRequest stockRealityStockInAndOutBillDTO);

    void stockFreeze(List<StockStockFreezeDTO> stockStockFreezeDTOS);

    void stockDeduction(List<StockStockDeductionDTO> stockRealityDeductionList);

    void stockUnFreeze(List<StockStockUnFreezeDTO> stockStockUnFreezeDTOS);

    void stockIn(List<StockStockInDTO> stockStockInDTOS);
}

/*
 * Spring bean that carries out the stock contract by handing each call to SoaSdk.invoke. The four
 * list methods each wrap their list in a fresh request object through setValue, and the batch
 * method forwards its request unchanged. It keeps no fields, so calls share no state and need no
 * set order. Nothing is checked before sending, so a null or empty list is passed on as it is.
 */
package com.calvatro.product.business.facade.product.stock.impl;

import com.calvatro.product.business.facade.product.stock.StockRpcService;

import java.util.List;

import ody.soa.SoaSdk;
import ody.soa.product.request.StockBatchRealityStockInAndOutBillRequest;
import ody.soa.product.request.StockStockDeductionRequest;
import ody.soa.product.request.StockStockFreezeRequest;
import ody.soa.product.request.StockStockInRequest;
import ody.soa.product.request.StockStockUnFreezeRequest;
import ody.soa.product.request.model.StockStockDeductionDTO;
import ody.soa.product.request.model.StockStockFreezeDTO;
import ody.soa.product.request.model.StockStockInDTO;
import ody.soa.product.request.model.StockStockUnFreezeDTO;

import org.springframework.stereotype.Service;

@Service
public class StockRpcServiceImpl implements StockRpcService {

    /**
     * The caller builds the whole request, so it is passed through without wrapping.
     */
    @Override
    public void batchRealityStockInAndOutBill(StockBatchRealityStockInAndOutBillRequest stockRealityStockInAndOutBillDTO) {

        SoaSdk.invoke(stockRealityStockInAndOutBillDTO);

    }

    /**
     * A new request is built on every call, so concurrent calls never share one.
     */
    @Override
    public void stockFreeze(List<StockStockFreezeDTO> stockRealityFreezeList) {
        StockStockFreezeRequest stockStockFreezeRequest = new StockStockFreezeRequest();
        // The list is set as is, with no copy, filtering or merging of duplicate entries.
        stockStockFreezeRequest.setValue(stockRealityFreezeList);
        SoaSdk.invoke(stockStockFreezeRequest);
    }

    /**
     * Follows the same steps as stockFreeze with the deduction request type, and any result from
     * invoke is dropped.
     */
    @Override
    public void stockDeduction(List<StockStockDeductionDTO> stockRealityDeductionList) {
        StockStockDeductionRequest stockStockDeductionRequest = new StockStockDeductionRequest();
        stockStockDeductionRequest.setValue(stockRealityDeductionList);
        SoaSdk.invoke(stockStockDeductionRequest);
    }

    /**
     * Follows the same wrap-and-invoke steps with the unfreeze request type.
     */
    @Override
    public void stockUnFreeze(List<StockStockUnFreezeDTO> stockRealityUnFreezeList) {
        StockStockUnFreezeRequest stockStockUnFreezeRequest = new StockStockUnFreezeRequest();
        stockStockUnFreezeRequest.setValue(stockRealityUnFreezeList);
        SoaSdk.invoke(stockStockUnFreezeRequest);
    }

    /**
     * Follows the same wrap-and-invoke steps with the stock-in request type.
     */
    @Override
    public void stockIn(List<StockStockInDTO> stockRealityStockInList) {
        StockStockInRequest stockStockInRequest = new StockStockInRequest();
        stockStockInRequest.setValue(stockRealityStockInList);
        SoaSdk.invoke(stockStockInRequest);
    }
}

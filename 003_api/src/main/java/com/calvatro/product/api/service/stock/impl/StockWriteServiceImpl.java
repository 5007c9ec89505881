/*
 * Provides the stock write contract as the Spring bean stockWriteService, registered with the SOA
 * layer under StockWriteService. Every operation returns OutputUtil.success() without reading its
 * input. This covers stock in and out, freeze, unfreeze, deduction, their virtual variants, the
 * batch in/out bill and the store-warehouse relation save. As a result the class keeps no state,
 * and its calls need no particular order.
 */
package com.calvatro.product.api.service.stock.impl;

import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.List;

import ody.soa.product.StockWriteService;
import ody.soa.product.request.StockBatchRealityStockInAndOutBillRequest;
import ody.soa.product.request.StockSaveStoreWarehouseRelationRequest;
import ody.soa.product.request.model.StockStockDeductionDTO;
import ody.soa.product.request.model.StockStockFreezeDTO;
import ody.soa.product.request.model.StockStockInDTO;
import ody.soa.product.request.model.StockStockOutDTO;
import ody.soa.product.request.model.StockStockUnFreezeDTO;
import ody.soa.product.request.model.StockStockVirtualDeductionDTO;
import ody.soa.product.request.model.StockStockVirtualFreezeDTO;
import ody.soa.product.request.model.StockStockVirtualStockOutDTO;
import ody.soa.product.request.model.StockStockVirtualUnFreezeDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

//库存写Service
@SoaServiceRegister(interfaceClass = StockWriteService.class)
@Service("stockWriteService")
public class StockWriteServiceImpl implements StockWriteService {

    private final Logger logger = LoggerFactory.getLogger(StockWriteServiceImpl.class);

    /**
     * Takes a single request object rather than a list, as saveStoreWarehouseRelation does; the
     * input is ignored, so even a null InputDTO gets a success result.
     */
    @Override
    public OutputDTO batchRealityStockInAndOutBill(InputDTO<StockBatchRealityStockInAndOutBillRequest> inputDTO) {
        return OutputUtil.success();
    }

    /**
     * This and the following list-based operations all return the same success result, whether the
     * list is empty, null or filled.
     */
    @Override
    public OutputDTO stockIn(InputDTO<List<StockStockInDTO>> inputDTO) {
        return OutputUtil.success();
    }

    @Override
    public OutputDTO stockFreeze(InputDTO<List<StockStockFreezeDTO>> inputDTO) {
        return OutputUtil.success();
    }

    @Override
    public OutputDTO stockDeduction(InputDTO<List<StockStockDeductionDTO>> inputDTO) {
        return OutputUtil.success();
    }

    @Override
    public OutputDTO stockUnFreeze(InputDTO<List<StockStockUnFreezeDTO>> inputDTO) {
        return OutputUtil.success();
    }

    @Override
    public OutputDTO stockOut(InputDTO<List<StockStockOutDTO>> inputDTO) {
        return OutputUtil.success();
    }

    @Override
    public OutputDTO stockVirtualFreeze(InputDTO<List<StockStockVirtualFreezeDTO>> inputDTO) {
        return OutputUtil.success();
    }

    /**
     * Uses the same StockStockVirtualFreezeDTO type as stockVirtualFreeze, and the two currently
     * give identical results.
     */
    @Override
    public OutputDTO negativeStockVirtualFreeze(InputDTO<List<StockStockVirtualFreezeDTO>> inputDTO) {
        return OutputUtil.success();
    }

    @Override
    public OutputDTO stockVirtualUnFreeze(InputDTO<List<StockStockVirtualUnFreezeDTO>> inputDTO) {
        return OutputUtil.success();
    }

    @Override
    public OutputDTO stockVirtualDeduction(InputDTO<List<StockStockVirtualDeductionDTO>> inputDTO) {
        return OutputUtil.success();
    }

    @Override
    public OutputDTO saveStoreWarehouseRelation(InputDTO<StockSaveStoreWarehouseRelationRequest> inputDTO) {
        return OutputUtil.success();
    }

    /**
     * Like the other virtual operations, it returns success regardless of the
     * StockStockVirtualStockOutDTO entries passed in.
     */
    @Override
    public OutputDTO stockVirtualStockOut(InputDTO<List<StockStockVirtualStockOutDTO>> inputDTO) {
        return OutputUtil.success();
    }
}

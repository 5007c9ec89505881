/*
 * Offers stock-changing operations: bill-based in and out movements, and plain stock in, freeze,
 * unfreeze, deduction and out. It also has virtual counterparts of these and a call that saves
 * store-warehouse relations. Most methods take a list of per-item DTOs in one InputDTO. Every
 * method returns a raw OutputDTO with no declared payload type, so callers read results without
 * compile-time typing.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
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

public interface StockWriteService {

    OutputDTO batchRealityStockInAndOutBill(InputDTO<StockBatchRealityStockInAndOutBillRequest> inputDTO);

    OutputDTO stockIn(InputDTO<List<StockStockInDTO>> inputDTO);

    OutputDTO stockFreeze(InputDTO<List<StockStockFreezeDTO>> inputDTO);

    OutputDTO stockDeduction(InputDTO<List<StockStockDeductionDTO>> inputDTO);

    OutputDTO stockUnFreeze(InputDTO<List<StockStockUnFreezeDTO>> inputDTO);

    OutputDTO stockOut(InputDTO<List<StockStockOutDTO>> inputDTO);

    OutputDTO stockVirtualFreeze(InputDTO<List<StockStockVirtualFreezeDTO>> inputDTO);

    /**
     * Shares StockStockVirtualFreezeDTO with stockVirtualFreeze, so the same item list can be sent
     * to either method.
     */
    OutputDTO negativeStockVirtualFreeze(InputDTO<List<StockStockVirtualFreezeDTO>> inputDTO);

    OutputDTO stockVirtualUnFreeze(InputDTO<List<StockStockVirtualUnFreezeDTO>> inputDTO);

    OutputDTO stockVirtualDeduction(InputDTO<List<StockStockVirtualDeductionDTO>> inputDTO);

    /**
     * Like batchRealityStockInAndOutBill, takes one request object rather than a list of item
     * DTOs.
     */
    OutputDTO saveStoreWarehouseRelation(InputDTO<StockSaveStoreWarehouseRelationRequest> inputDTO);

    OutputDTO stockVirtualStockOut(InputDTO<List<StockStockVirtualStockOutDTO>> inputDTO);
}

/*
 * Declares three store stock writes: a Jdc batch sync that takes a list of DTOs, a third-code
 * change and a stock update. Each returns an untyped OutputDTO.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.ChanageThirdCodeRequest;
import ody.soa.product.request.UpdateStoreStockRequest;
import ody.soa.product.request.model.StoreStockBatchStoreStockSyncForJdcDTO;

public interface StoreStockWriteService {

    OutputDTO batchStoreStockSyncForJdc(InputDTO<List<StoreStockBatchStoreStockSyncForJdcDTO>> requests);

    OutputDTO chanageThirdCode(InputDTO<ChanageThirdCodeRequest> inputDTO);

    OutputDTO updateStoreStock(InputDTO<UpdateStoreStockRequest> inputDTO);
}

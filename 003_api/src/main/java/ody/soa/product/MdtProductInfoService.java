/*
 * Declares seven update calls, each taking its own request type wrapped in an InputDTO. Six of
 * them answer the shared MdtProductInfoResponse, so callers read the outcome of any of those six
 * through one type.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.MdtUpdateAllStockStrategyRequest;
import ody.soa.product.request.MdtUpdateMerchantProductCanSaleRequest;
import ody.soa.product.request.MdtUpdateMerchantProductStockRequest;
import ody.soa.product.request.MdtUpdateStoreProductCanSaleRequest;
import ody.soa.product.request.MdtUpdateStoreProductIsShowRequest;
import ody.soa.product.request.MdtUpdateStoreProductStockRequest;
import ody.soa.product.request.MdtUpdateStoreProductStockStrategyRequest;
import ody.soa.product.response.MdtProductInfoResponse;
import ody.soa.product.response.MdtUpdateAllPriceStrategyResponse;

public interface MdtProductInfoService {

    /**
     * The merchant and store variants of the can-sale and stock updates each take their own
     * request type but answer with the same type.
     */
    OutputDTO<MdtProductInfoResponse> updateMerchantProductCanSale(InputDTO<MdtUpdateMerchantProductCanSaleRequest> inputDTO);

    OutputDTO<MdtProductInfoResponse> updateStoreProductCanSale(InputDTO<MdtUpdateStoreProductCanSaleRequest> inputDTO);

    OutputDTO<MdtProductInfoResponse> updateStoreProductIsShow(InputDTO<MdtUpdateStoreProductIsShowRequest> inputDTO);

    OutputDTO<MdtProductInfoResponse> updateMerchantProductStock(InputDTO<MdtUpdateMerchantProductStockRequest> inputDTO);

    OutputDTO<MdtProductInfoResponse> updateStoreProductStock(InputDTO<MdtUpdateStoreProductStockRequest> inputDTO);

    OutputDTO<MdtProductInfoResponse> updateStoreProductStockStrategy(InputDTO<MdtUpdateStoreProductStockStrategyRequest> inputDTO);

    /**
     * This is the one call here that answers MdtUpdateAllPriceStrategyResponse rather than
     * MdtProductInfoResponse; its request is an MdtUpdateAllStockStrategyRequest.
     */
    OutputDTO<MdtUpdateAllPriceStrategyResponse> updateAllStockLevel(InputDTO<MdtUpdateAllStockStrategyRequest> inputDTO);
}

/*
 * Declares four price-writing operations, each taking its own request type wrapped in InputDTO.
 * The merchant product price, store product price and store price strategy updates all return
 * PriceUpdateResponse. updateAllPriceLevel instead takes an Mdt request and returns its own
 * MdtUpdateAllPriceStrategyResponse.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.MdtUpdateAllPriceStrategyRequest;
import ody.soa.product.request.PriceUpdateMerchantProductPriceRequest;
import ody.soa.product.request.PriceUpdateStoreProductPriceRequest;
import ody.soa.product.request.PriceUpdateStoreProductPriceStrategyRequest;
import ody.soa.product.response.MdtUpdateAllPriceStrategyResponse;
import ody.soa.product.response.PriceUpdateResponse;

public interface PriceUpdateService {

    OutputDTO<PriceUpdateResponse> updateMerchantProductPrice(InputDTO<PriceUpdateMerchantProductPriceRequest> inputDTO);

    OutputDTO<PriceUpdateResponse> updateStoreProductPrice(InputDTO<PriceUpdateStoreProductPriceRequest> inputDTO);

    OutputDTO<PriceUpdateResponse> updateStoreProductPriceStrategy(InputDTO<PriceUpdateStoreProductPriceStrategyRequest> inputDTO);

    OutputDTO<MdtUpdateAllPriceStrategyResponse> updateAllPriceLevel(InputDTO<MdtUpdateAllPriceStrategyRequest> inputDTO);
}

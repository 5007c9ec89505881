/*
 * Declares one query that returns a single store product price response for one request.
 */
package ody.soa.product.backend;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.backend.request.StoreProductPriceQueryRequest;
import ody.soa.product.backend.response.StoreProductPriceResponse;

public interface StoreProductPriceReadService {

    OutputDTO<StoreProductPriceResponse> queryStoreProductPrice(InputDTO<StoreProductPriceQueryRequest> inputDTO);
}

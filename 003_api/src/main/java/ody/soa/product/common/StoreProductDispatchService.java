/*
 * Declares the contract for dispatching store products, taking a request wrapped in InputDTO and
 * returning the response wrapped in OutputDTO.
 */
package ody.soa.product.common;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.common.request.StoreProductDispatchRequest;
import ody.soa.product.common.response.StoreProductDispatchResponse;

public interface StoreProductDispatchService {

    OutputDTO<StoreProductDispatchResponse> dispatch(InputDTO<StoreProductDispatchRequest> inputDTO);
}

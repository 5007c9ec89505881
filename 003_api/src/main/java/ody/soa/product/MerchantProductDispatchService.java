/*
 * Declares one dispatch call: a MerchantProductDispatchRequest goes in wrapped in an InputDTO, and
 * a single MerchantProductDispatchResponse comes back in an OutputDTO.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.MerchantProductDispatchRequest;
import ody.soa.product.response.MerchantProductDispatchResponse;

public interface MerchantProductDispatchService {

    OutputDTO<MerchantProductDispatchResponse> batchDispatchProduct(InputDTO<MerchantProductDispatchRequest> merchantProductDispatchRequestInputDTO);
}

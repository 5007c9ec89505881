/*
 * Declares one dispatch operation that takes a list of store product dispatch DTOs and returns one
 * response.
 */
package ody.soa.product.backend;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.backend.request.StoreProductDispatchDTO;
import ody.soa.product.backend.response.StoreProductDispatchResponse;

public interface StoreProductWriteService {

    OutputDTO<StoreProductDispatchResponse> doDispatch(InputDTO<List<StoreProductDispatchDTO>> inputDTO);
}

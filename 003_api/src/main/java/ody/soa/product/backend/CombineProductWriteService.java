/*
 * Declares one creation call that takes a list of CombineProductDTO and returns a single
 * CombineProductResponse for the whole batch.
 */
package ody.soa.product.backend;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.response.CombineProductResponse;

public interface CombineProductWriteService {

    OutputDTO<CombineProductResponse> createCombineProduct(InputDTO<List<CombineProductDTO>> inputDTO);
}

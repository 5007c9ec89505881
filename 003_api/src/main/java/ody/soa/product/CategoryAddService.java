/*
 * Declares one call that takes a CategoryAddByProductRequest in an InputDTO and answers a single
 * CategoryAddByProductResponse in an OutputDTO.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.CategoryAddByProductRequest;
import ody.soa.product.response.CategoryAddByProductResponse;

public interface CategoryAddService {

    OutputDTO<CategoryAddByProductResponse> categoryAddByProduct(InputDTO<CategoryAddByProductRequest> requestInputDTO);
}

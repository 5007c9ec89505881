/*
 * Declares one call that takes a FilterGroundPromotionProductRequest in an InputDTO and answers a
 * single FilterGroundPromotionProductResponse in an OutputDTO, not a List.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.FilterGroundPromotionProductRequest;
import ody.soa.product.response.FilterGroundPromotionProductResponse;

public interface GroundPromotionProductService {

    OutputDTO<FilterGroundPromotionProductResponse> filterGroundPromotionProduct(InputDTO<FilterGroundPromotionProductRequest> inputDTO);
}

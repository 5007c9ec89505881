/*
 * Declares one paged read of standard products. Its response type comes from the service package,
 * not the backend package that ThirdSkuProductResponse extends.
 */
package ody.soa.product.service;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.service.request.StandardProductQueryRequest;
import ody.soa.product.service.response.StandardProductResponse;
import ody.soa.util.PageResult;

public interface ProductReadService {

    OutputDTO<PageResult<StandardProductResponse>> standardProductPage(InputDTO<StandardProductQueryRequest> inputDTO);
}

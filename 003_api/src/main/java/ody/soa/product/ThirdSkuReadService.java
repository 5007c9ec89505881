/*
 * Declares one query that lists third SKU product responses matching a single list query request.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.ThirdSkuListQueryRequest;
import ody.soa.product.response.ThirdSkuProductResponse;

public interface ThirdSkuReadService {

    OutputDTO<List<ThirdSkuProductResponse>> listByParam(InputDTO<ThirdSkuListQueryRequest> inputDTO);
}

/*
 * Offers third SKU queries: resolving SKU ids, querying products, and listing by channel code
 * either in full or one page at a time. listByChannelCode and listPageByChannelCode return the
 * same ThirdSkuQueryResponse element type. The paged variant wraps it in a PageResult and takes a
 * page request.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.ThirdSkuQueryPageRequest;
import ody.soa.product.request.ThirdSkuQueryProductsRequest;
import ody.soa.product.request.ThirdSkuQueryRequest;
import ody.soa.product.request.ThirdSkuQuerySkuIdsRequest;
import ody.soa.product.response.ThirdSkuQueryProductsResponse;
import ody.soa.product.response.ThirdSkuQueryResponse;
import ody.soa.product.response.ThirdSkuQuerySkuIdsResponse;
import ody.soa.util.PageResult;

public interface ThirdSkuService {

    OutputDTO<ThirdSkuQuerySkuIdsResponse> querySkuIds(InputDTO<ThirdSkuQuerySkuIdsRequest> inputDTO);

    OutputDTO<List<ThirdSkuQueryProductsResponse>> queryProducts(InputDTO<ThirdSkuQueryProductsRequest> inputDTO);

    OutputDTO<List<ThirdSkuQueryResponse>> listByChannelCode(InputDTO<ThirdSkuQueryRequest> inputDTO);

    OutputDTO<PageResult<ThirdSkuQueryResponse>> listPageByChannelCode(InputDTO<ThirdSkuQueryPageRequest> inputDTO);
}

/*
 * Declares backend product reads. Standard product and store product queries are paged and return
 * PageResult. A store product listing is unpaged and returns a plain list. Each method takes its
 * own request type wrapped in InputDTO.
 */
package ody.soa.product.backend;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.backend.request.StandardProductQueryRequest;
import ody.soa.product.backend.request.StoreProductListQueryRequest;
import ody.soa.product.backend.request.StoreProductQueryRequest;
import ody.soa.product.backend.response.StandardProductResponse;
import ody.soa.product.backend.response.StoreProductListResponse;
import ody.soa.product.backend.response.StoreProductResponse;
import ody.soa.util.PageResult;

public interface ProductReadService {

    OutputDTO<PageResult<StandardProductResponse>> standardProductPage(InputDTO<StandardProductQueryRequest> inputDTO);

    OutputDTO<PageResult<StoreProductResponse>> storeProductPage(InputDTO<StoreProductQueryRequest> inputDTO);

    OutputDTO<List<StoreProductListResponse>> listStoreProduct(InputDTO<StoreProductListQueryRequest> inputDTO);
}

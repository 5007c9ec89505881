/*
 * Declares one paged query that returns warehouse merchant products as a PageResponse, so callers
 * fetch results one page at a time.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.WarehouseListWarehouseMerchantProductPageRequest;
import ody.soa.product.response.WarehouseListWarehouseMerchantProductPageResponse;
import ody.soa.util.PageResponse;

public interface WarehouseReadService {

    OutputDTO<PageResponse<WarehouseListWarehouseMerchantProductPageResponse>> listWarehouseMerchantProductPage(InputDTO<WarehouseListWarehouseMerchantProductPageRequest> inputDTO);
}

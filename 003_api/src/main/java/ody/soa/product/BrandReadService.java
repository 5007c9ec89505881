/*
 * Declares two paged reads. Each takes its request wrapped in an InputDTO and answers an OutputDTO
 * holding a PageResponse of result rows.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.BrandListBrandByPageRequest;
import ody.soa.product.request.BrandListMerchantBrandByPageRequest;
import ody.soa.product.response.BrandListBrandByPageResponse;
import ody.soa.product.response.BrandListMerchantBrandByPageResponse;
import ody.soa.util.PageResponse;

public interface BrandReadService {

    OutputDTO<PageResponse<BrandListBrandByPageResponse>> listBrandByPage(InputDTO<BrandListBrandByPageRequest> inputDTO);

    /**
     * Has the same shape as listBrandByPage, but with the merchant request and response types.
     */
    OutputDTO<PageResponse<BrandListMerchantBrandByPageResponse>> listMerchantBrandByPage(InputDTO<BrandListMerchantBrandByPageRequest> inputDTO);
}

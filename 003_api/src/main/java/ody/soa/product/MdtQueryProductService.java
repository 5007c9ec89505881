/*
 * Declares product queries plus one delete call. Each takes a request in an InputDTO and answers
 * an OutputDTO. Most answer a List, while deleteMerchantProduct,
 * queryMerchantProductSimpleInfoPage and queryMerchantProductCount answer a single object. No call
 * here answers a PageResponse, not even the ones with Page in their names.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.MdtProductDeleteRequest;
import ody.soa.product.request.MdtQueryMerchantProductCountRequest;
import ody.soa.product.request.MdtQueryMerchantProductListRequest;
import ody.soa.product.request.MdtQueryMerchantProductPageRequest;
import ody.soa.product.request.MdtQueryMerchantProductReportRequest;
import ody.soa.product.request.MdtQueryMerchantProductSimpleInfoPageRequest;
import ody.soa.product.request.MdtQueryStoreProductListCountRequest;
import ody.soa.product.request.MdtQueryStoreProductReportRequest;
import ody.soa.product.request.MdtQueryStoreProductRequest;
import ody.soa.product.response.MdtProductDeleteResponse;
import ody.soa.product.response.MdtQueryMerchantProductCountResponse;
import ody.soa.product.response.MdtQueryMerchantProductListResponse;
import ody.soa.product.response.MdtQueryMerchantProductPageResponse;
import ody.soa.product.response.MdtQueryMerchantProductReportResponse;
import ody.soa.product.response.MdtQueryMerchantProductSimpleInfoPageResponse;
import ody.soa.product.response.MdtQueryStoreProductListCountResponse;
import ody.soa.product.response.MdtQueryStoreProductListResponse;
import ody.soa.product.response.MdtQueryStoreProductReportResponse;

public interface MdtQueryProductService {

    OutputDTO<MdtProductDeleteResponse> deleteMerchantProduct(InputDTO<MdtProductDeleteRequest> inputDTO);

    OutputDTO<List<MdtQueryStoreProductListCountResponse>> queryStoreProductListCount(InputDTO<MdtQueryStoreProductListCountRequest> inputDTO);

    /**
     * The request type MdtQueryStoreProductRequest pairs with the response type
     * MdtQueryStoreProductListResponse, so the two names do not match.
     */
    OutputDTO<List<MdtQueryStoreProductListResponse>> queryStoreProductList(InputDTO<MdtQueryStoreProductRequest> inputDTO);

    OutputDTO<List<MdtQueryMerchantProductListResponse>> queryMerchantProductList(InputDTO<MdtQueryMerchantProductListRequest> inputDTO);

    /**
     * Uses the same request and response types as queryMerchantProductList, so the signatures
     * alone do not tell the two calls apart.
     */
    OutputDTO<List<MdtQueryMerchantProductListResponse>> queryMerchantProductList1(InputDTO<MdtQueryMerchantProductListRequest> inputDTO);

    OutputDTO<MdtQueryMerchantProductSimpleInfoPageResponse> queryMerchantProductSimpleInfoPage(InputDTO<MdtQueryMerchantProductSimpleInfoPageRequest> inputDTO);

    /**
     * Answers a plain List of MdtQueryMerchantProductPageResponse rows, not a PageResponse
     * wrapper.
     */
    OutputDTO<List<MdtQueryMerchantProductPageResponse>> queryMerchantProductPage(InputDTO<MdtQueryMerchantProductPageRequest> inputDTO);

    /**
     * Answers a single count response, whereas queryStoreProductListCount answers a List of count
     * responses.
     */
    OutputDTO<MdtQueryMerchantProductCountResponse> queryMerchantProductCount(InputDTO<MdtQueryMerchantProductCountRequest> inputDTO);

    OutputDTO<List<MdtQueryStoreProductReportResponse>> queryStoreProductReport(InputDTO<MdtQueryStoreProductReportRequest> inputDTO);

    OutputDTO<List<MdtQueryMerchantProductReportResponse>> queryMerchantProductReport(InputDTO<MdtQueryMerchantProductReportRequest> inputDTO);
}

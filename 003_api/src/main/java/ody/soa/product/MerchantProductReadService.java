/*
 * Declares reads that each take a request wrapped in an InputDTO and answer an OutputDTO. Three
 * calls answer a PageResponse, two answer a fastjson JSONObject rather than a typed response, and
 * one answers a String. The other nine answer Lists of typed rows.
 */
package ody.soa.product;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.AvailableProductRequest;
import ody.soa.product.request.MdtMerchantProductRequest;
import ody.soa.product.request.MdtQueryMerchantProductMinPriceByCodeRequest;
import ody.soa.product.request.MerchantProductListCombineMerchantProductByPageRequest;
import ody.soa.product.request.MerchantProductListMerchantProductByPageRequest;
import ody.soa.product.request.MerchantProductListMerchantProductMediaRequest;
import ody.soa.product.request.MerchantProductListMerchantProductPriceByChannelCodeRequest;
import ody.soa.product.request.MerchantProductListMerchantProductPriceRequest;
import ody.soa.product.request.MerchantProductListMpAttributesRequest;
import ody.soa.product.request.MerchantProductListProductLimitRequest;
import ody.soa.product.request.MerchantProductListRequest;
import ody.soa.product.request.MerchantProductRequest;
import ody.soa.product.request.MerchantProductValidateMpChargingAndCombineRuleRequest;
import ody.soa.product.request.PlatformProductIdListRequest;
import ody.soa.product.request.model.StoreProductListByPageRequest;
import ody.soa.product.response.AvailableProductResponse;
import ody.soa.product.response.MdtQueryMerchantProductMinPriceResponse;
import ody.soa.product.response.MerchantProductListCombineMerchantProductByPageResponse;
import ody.soa.product.response.MerchantProductListMerchantProductByPageResponse;
import ody.soa.product.response.MerchantProductListMerchantProductMediaResponse;
import ody.soa.product.response.MerchantProductListMerchantProductPriceByChannelCodeResponse;
import ody.soa.product.response.MerchantProductListMerchantProductPriceResponse;
import ody.soa.product.response.MerchantProductListMpAttributesResponse;
import ody.soa.product.response.MerchantProductListProductLimitResponse;
import ody.soa.product.response.MerchantProductListResponse;
import ody.soa.product.response.PlatformProductListResponse;
import ody.soa.util.PageResponse;

public interface MerchantProductReadService {

    OutputDTO<List<MerchantProductListMpAttributesResponse>> listMpAttributes(InputDTO<MerchantProductListMpAttributesRequest> inputDTO);

    OutputDTO<PageResponse<MerchantProductListMerchantProductByPageResponse>> listMerchantProductByPage(InputDTO<MerchantProductListMerchantProductByPageRequest> inputDTO);

    /**
     * Takes a StoreProductListByPageRequest from the request.model package, yet answers the same
     * page row type as listMerchantProductByPage, so both listings share one response shape.
     */
    OutputDTO<PageResponse<MerchantProductListMerchantProductByPageResponse>> listMerchantStoreProductByPage(InputDTO<StoreProductListByPageRequest> inputDTO);

    /**
     * Answers a JSONObject, so no type fixes the result fields and callers read them by key.
     */
    OutputDTO<JSONObject> queryMerchantProductById(InputDTO<MerchantProductRequest> inputDTO);

    /**
     * Gives the same kind of JSONObject answer as queryMerchantProductById, but is reached with an
     * MdtMerchantProductRequest instead.
     */
    OutputDTO<JSONObject> mdtQueryMerchantProductById(InputDTO<MdtMerchantProductRequest> inputDTO);

    /**
     * Its rows are of a different type from those of listMerchantProductPrice, and its request
     * type names a channel code.
     */
    OutputDTO<List<MerchantProductListMerchantProductPriceByChannelCodeResponse>> listMerchantProductPriceByChannelCode(InputDTO<MerchantProductListMerchantProductPriceByChannelCodeRequest> inputDTO);

    OutputDTO<List<MerchantProductListMerchantProductPriceResponse>> listMerchantProductPrice(InputDTO<MerchantProductListMerchantProductPriceRequest> inputDTO);

    /**
     * Answers a String inside the OutputDTO rather than a typed result.
     */
    OutputDTO<String> validateMpChargingAndCombineRule(InputDTO<MerchantProductValidateMpChargingAndCombineRuleRequest> inputDTO);

    OutputDTO<PageResponse<MerchantProductListCombineMerchantProductByPageResponse>> listCombineMerchantProductByPage(InputDTO<MerchantProductListCombineMerchantProductByPageRequest> inputDTO);

    OutputDTO<List<MerchantProductListMerchantProductMediaResponse>> listMerchantProductMedia(InputDTO<MerchantProductListMerchantProductMediaRequest> inputDTO);

    OutputDTO<List<MerchantProductListResponse>> listMerchantProduct(InputDTO<MerchantProductListRequest> inputDTO);

    OutputDTO<List<MerchantProductListProductLimitResponse>> listProductLimit(InputDTO<MerchantProductListProductLimitRequest> inputDTO);

    /**
     * Takes a PlatformProductIdListRequest and answers a List of PlatformProductListResponse rows.
     */
    OutputDTO<List<PlatformProductListResponse>> listPlatformProduct(InputDTO<PlatformProductIdListRequest> inputDTO);

    OutputDTO<List<AvailableProductResponse>> listAvailableProduct(InputDTO<AvailableProductRequest> inputDTO);

    /**
     * The request type is MdtQueryMerchantProductMinPriceByCodeRequest and the rows are
     * MdtQueryMerchantProductMinPriceResponse, under the method name queryMerchantProductBySkuIds.
     */
    OutputDTO<List<MdtQueryMerchantProductMinPriceResponse>> queryMerchantProductBySkuIds(InputDTO<MdtQueryMerchantProductMinPriceByCodeRequest> inputDTO);
}

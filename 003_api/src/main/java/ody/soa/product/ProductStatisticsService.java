/*
 * Declares four product statistics queries, each taking one request in an InputDTO. Three of them
 * return a single response object, for channel store products, standard stores and SPU stores.
 * queryStandardByCategoryPage alone returns its results as a PageResult, so its callers receive
 * one page at a time rather than a single summary object.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.ChannelStoreProductCountRequest;
import ody.soa.product.request.SpuStoreCountRequest;
import ody.soa.product.request.StandardProductCategoryRequest;
import ody.soa.product.request.StandardStoreCountRequest;
import ody.soa.product.response.ChannelStoreProductCountResponse;
import ody.soa.product.response.SpuStoreCountResponse;
import ody.soa.product.response.StandardProductCategoryResponse;
import ody.soa.product.response.StandardStoreCountResponse;
import ody.soa.util.PageResult;

public interface ProductStatisticsService {

    OutputDTO<ChannelStoreProductCountResponse> channelStoreProductCount(InputDTO<ChannelStoreProductCountRequest> inputDTO);

    OutputDTO<StandardStoreCountResponse> standardStoreCount(InputDTO<StandardStoreCountRequest> inputDTO);

    OutputDTO<PageResult<StandardProductCategoryResponse>> queryStandardByCategoryPage(InputDTO<StandardProductCategoryRequest> inputDTO);

    OutputDTO<SpuStoreCountResponse> spuStoreCount(InputDTO<SpuStoreCountRequest> inputDTO);
}

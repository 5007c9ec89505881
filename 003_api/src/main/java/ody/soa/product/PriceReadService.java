/*
 * Groups three price read operations, each taking one request object in an InputDTO and returning
 * a list of responses in an OutputDTO. Two read store product prices, one keyed by item ids and
 * one by mp ids. The third lists combined prices.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.PriceListMpCombinePriceRequest;
import ody.soa.product.request.PriceListStoreMpPriceByItemIdsRequest;
import ody.soa.product.request.PriceListStoreMpPriceByMpIdsRequest;
import ody.soa.product.response.PriceListMpCombinePriceResponse;
import ody.soa.product.response.PriceListStoreMpPriceByItemIdsResponse;
import ody.soa.product.response.PriceListStoreMpPriceByMpIdsResponse;

public interface PriceReadService {

    OutputDTO<List<PriceListStoreMpPriceByItemIdsResponse>> listStoreMpPriceByItemIds(InputDTO<PriceListStoreMpPriceByItemIdsRequest> inputDTO);

    OutputDTO<List<PriceListStoreMpPriceByMpIdsResponse>> listStoreMpPriceByMpIds(InputDTO<PriceListStoreMpPriceByMpIdsRequest> inputDTO);

    OutputDTO<List<PriceListMpCombinePriceResponse>> listMpCombinePrice(InputDTO<PriceListMpCombinePriceRequest> inputDTO);
}

/*
 * Declares one batch query whose InputDTO carries a list of requests rather than a single one,
 * answered by a list of merchant product channel info responses.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.QueryMerchantProductChannelInfoRequest;
import ody.soa.product.response.QueryMerchantProductChannelInfoResponse;

public interface QueryMerchantProductChannelInfoService {

    OutputDTO<List<QueryMerchantProductChannelInfoResponse>> queryMerchantProductChannelInfo(InputDTO<List<QueryMerchantProductChannelInfoRequest>> inputDTO);
}

/*
 * Declares one paged query: a BriefCodeQueryRequest goes in inside an InputDTO, and an OutputDTO
 * holding a PageResponse of BriefCodeListResponse rows comes back.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.BriefCodeQueryRequest;
import ody.soa.product.response.BriefCodeListResponse;
import ody.soa.util.PageResponse;

public interface BriefCodeInfoService {

    OutputDTO<PageResponse<BriefCodeListResponse>> queryBriefCode(InputDTO<BriefCodeQueryRequest> request);
}

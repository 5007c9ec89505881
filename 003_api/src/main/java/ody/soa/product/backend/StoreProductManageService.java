/*
 * Declares one shelving operation that takes a single UpLowerShelvesRequest and returns an
 * UpLowerShelvesResponse.
 */
package ody.soa.product.backend;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.backend.request.UpLowerShelvesRequest;
import ody.soa.product.backend.response.UpLowerShelvesResponse;

public interface StoreProductManageService {

    OutputDTO<UpLowerShelvesResponse> upLowerShelves(InputDTO<UpLowerShelvesRequest> in);
}

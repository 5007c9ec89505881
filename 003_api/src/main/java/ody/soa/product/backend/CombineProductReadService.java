/*
 * Declares one read operation that returns the share strategies of combine products as a list for
 * a single query request.
 */
package ody.soa.product.backend;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.backend.request.CombineProductShareQueryRequest;
import ody.soa.product.backend.response.CombineProductShareResponse;

public interface CombineProductReadService {

    OutputDTO<List<CombineProductShareResponse>> queryCombineProductShareStrategy(InputDTO<CombineProductShareQueryRequest> input);
}

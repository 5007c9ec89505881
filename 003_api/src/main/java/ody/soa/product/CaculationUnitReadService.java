/*
 * Declares one call that takes a CaculationUnitListMpCaculationUnitByParamRequest wrapped in an
 * InputDTO. It answers an OutputDTO holding a plain List of response rows, not a PageResponse.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.CaculationUnitListMpCaculationUnitByParamRequest;
import ody.soa.product.response.CaculationUnitListMpCaculationUnitByParamResponse;

public interface CaculationUnitReadService {

    OutputDTO<List<CaculationUnitListMpCaculationUnitByParamResponse>> listMpCaculationUnitByParam(InputDTO<CaculationUnitListMpCaculationUnitByParamRequest> inputDTO);
}

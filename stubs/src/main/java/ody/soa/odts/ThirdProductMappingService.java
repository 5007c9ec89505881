// Stand-in for ThirdProductMappingService, a client interface of the third-party data transfer system.
package ody.soa.odts;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.odts.request.OdtsThirdProductMappingRequest;
import ody.soa.odts.request.ThirdProductMappingRequest;
import ody.soa.odts.response.ThirdProductMappingResponse;

public interface ThirdProductMappingService {

    OutputDTO<Boolean> saveThirdProductMapping(InputDTO<OdtsThirdProductMappingRequest> in);
    OutputDTO<List<ThirdProductMappingResponse>> queryThirdProductMapping(InputDTO<ThirdProductMappingRequest> in);
}

// Stand-in for DomainService, a client interface of the user system.
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.ouser.request.DomainGetDomainInfoListRequest;
import ody.soa.ouser.response.DomainGetDomainInfoListResponse;

public interface DomainService {

    OutputDTO<List<DomainGetDomainInfoListResponse>> getDomainInfoList(InputDTO<DomainGetDomainInfoListRequest> in);
}

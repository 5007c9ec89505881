// Stand-in for FreightService, a client interface of the order system.
package ody.soa.oms;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.oms.request.FreightFindFreightTemplatePageRequest;
import ody.soa.oms.response.FreightFindFreightTemplatePageResponse;
import ody.soa.util.PageResponse;

public interface FreightService {

    OutputDTO<PageResponse<FreightFindFreightTemplatePageResponse>> findFreightTemplatePage(InputDTO<FreightFindFreightTemplatePageRequest> in);
}

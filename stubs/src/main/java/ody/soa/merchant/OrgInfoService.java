// Stand-in for OrgInfoService, a client interface of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.merchant.request.OrgInfoQueryByConditionRequest;
import ody.soa.merchant.request.QueryOrgSalesAreaListRequest;
import ody.soa.merchant.response.OrgPageResponse;
import ody.soa.merchant.response.QueryOrgSalesAreaListResponse;

public interface OrgInfoService {

    OutputDTO<List<OrgPageResponse>> queryByCondition(InputDTO<OrgInfoQueryByConditionRequest> in);
    OutputDTO<List<QueryOrgSalesAreaListResponse>> queryOrgSalesAreaList(InputDTO<QueryOrgSalesAreaListRequest> in);
}

// Stand-in for the merchant system's organisation service: answers the organisations and sales areas of stub-data/merchant.json.
package ody.soa.merchant.impl;

import static ody.soa.merchant.impl.MerchantStubData.in;
import static ody.soa.merchant.impl.MerchantStubData.select;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.merchant.OrgInfoService;
import ody.soa.merchant.request.OrgInfoQueryByConditionRequest;
import ody.soa.merchant.request.QueryOrgSalesAreaListRequest;
import ody.soa.merchant.response.OrgPageResponse;
import ody.soa.merchant.response.QueryOrgSalesAreaListResponse;
import org.springframework.stereotype.Service;

@Service
public class OrgInfoServiceStub implements OrgInfoService {

    private final MerchantStubData data;

    public OrgInfoServiceStub(MerchantStubData data) {
        this.data = data;
    }

    @Override
    public OutputDTO<List<OrgPageResponse>> queryByCondition(InputDTO<OrgInfoQueryByConditionRequest> in) {
        return new OutputDTO<>(select(data.stores(), s -> in(in.getData().getOrgIds(), s.get("storeId")), OrgPageResponse.class));
    }

    @Override
    public OutputDTO<List<QueryOrgSalesAreaListResponse>> queryOrgSalesAreaList(InputDTO<QueryOrgSalesAreaListRequest> in) {
        List<Long> areaIds = in.getData().getAreaIds();
        return new OutputDTO<>(select(data.rows("salesAreas"), a -> areaIds != null && in(areaIds, a.get("areaId")), QueryOrgSalesAreaListResponse.class));
    }
}

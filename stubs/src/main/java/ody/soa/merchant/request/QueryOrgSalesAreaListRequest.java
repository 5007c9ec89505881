// Stand-in for QueryOrgSalesAreaListRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.OrgInfoService;
import ody.soa.merchant.response.QueryOrgSalesAreaListResponse;

public class QueryOrgSalesAreaListRequest implements SoaSdkRequest<OrgInfoService, List<QueryOrgSalesAreaListResponse>> {

    private List<Long> areaIds;

    public List<Long> getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(List<Long> areaIds) {
        this.areaIds = areaIds;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<OrgInfoService> getClientInterface() {
        return OrgInfoService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "queryOrgSalesAreaList";
    }
}

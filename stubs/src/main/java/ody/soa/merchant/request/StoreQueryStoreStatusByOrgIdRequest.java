// Stand-in for StoreQueryStoreStatusByOrgIdRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;

public class StoreQueryStoreStatusByOrgIdRequest implements SoaSdkRequest<StoreService, List<StoreQueryStoreStatusByOrgIdResponse>> {

    private List<Long> orgId;

    public List<Long> getOrgId() {
        return orgId;
    }

    public void setOrgId(List<Long> orgId) {
        this.orgId = orgId;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<StoreService> getClientInterface() {
        return StoreService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "queryStoreStatusByOrgId";
    }
}

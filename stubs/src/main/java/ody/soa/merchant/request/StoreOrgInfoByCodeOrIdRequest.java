// Stand-in for StoreOrgInfoByCodeOrIdRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.response.StoreOrgInfoByCodeOrIdResponse;

public class StoreOrgInfoByCodeOrIdRequest implements SoaSdkRequest<StoreService, List<StoreOrgInfoByCodeOrIdResponse>> {

    private List<String> orgCodes;
    private List<Long> storeIds;

    public List<String> getOrgCodes() {
        return orgCodes;
    }

    public void setOrgCodes(List<String> orgCodes) {
        this.orgCodes = orgCodes;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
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
        return "queryStoreOrgInfoByCodeOrId";
    }
}

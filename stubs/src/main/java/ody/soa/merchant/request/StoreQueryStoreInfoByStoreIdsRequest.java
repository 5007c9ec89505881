// Stand-in for StoreQueryStoreInfoByStoreIdsRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.response.StoreQueryStoreInfoByStoreIdsResponse;

public class StoreQueryStoreInfoByStoreIdsRequest implements SoaSdkRequest<StoreService, List<StoreQueryStoreInfoByStoreIdsResponse>> {

    private List<Long> storeIds;
    private List<String> thirdOrgCodes;
    private Integer pageSize;

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public List<String> getThirdOrgCodes() {
        return thirdOrgCodes;
    }

    public void setThirdOrgCodes(List<String> thirdOrgCodes) {
        this.thirdOrgCodes = thirdOrgCodes;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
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
        return "queryStoreInfoByStoreIdsList";
    }
}

// Stand-in for StoreBriefCodesByStoreIdsRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.response.StoreBriefCodeResponse;

public class StoreBriefCodesByStoreIdsRequest implements SoaSdkRequest<StoreService, List<StoreBriefCodeResponse>> {

    private List<Long> storeIdList;

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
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
        return "queryStoreBriefCodesByStoreIds";
    }
}

// Stand-in for MerchantQueryBriefCodesByIdRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import java.util.Map;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.MerchantService;
import ody.soa.merchant.response.MerchantQueryBriefCodesByIdResponse;

public class MerchantQueryBriefCodesByIdRequest implements SoaSdkRequest<MerchantService, Map<Long, List<MerchantQueryBriefCodesByIdResponse>>> {

    private List<Long> merchantIds;

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<MerchantService> getClientInterface() {
        return MerchantService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "queryMerchantBriefCodesById";
    }
}

// Stand-in for MerchantGetMerchantInfoByIdRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.MerchantService;
import ody.soa.merchant.response.MerchantGetMerchantInfoByIdResponse;

public class MerchantGetMerchantInfoByIdRequest implements SoaSdkRequest<MerchantService, MerchantGetMerchantInfoByIdResponse> {

    private Long value;

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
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
        return "getMerchantInfoById";
    }
}

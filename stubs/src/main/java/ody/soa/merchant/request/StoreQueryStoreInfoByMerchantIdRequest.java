// Stand-in for StoreQueryStoreInfoByMerchantIdRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.response.StoreQueryStoreInfoByMerchantIdResponse;

public class StoreQueryStoreInfoByMerchantIdRequest implements SoaSdkRequest<StoreService, List<StoreQueryStoreInfoByMerchantIdResponse>> {

    private Long merchantId;
    private Integer autoReleaseChannel;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getAutoReleaseChannel() {
        return autoReleaseChannel;
    }

    public void setAutoReleaseChannel(Integer autoReleaseChannel) {
        this.autoReleaseChannel = autoReleaseChannel;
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
        return "queryStoreInfoByMerchantId";
    }
}

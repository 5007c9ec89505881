// Stand-in for ChannelQueryChannelConfigRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.ChannelService;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;

public class ChannelQueryChannelConfigRequest implements SoaSdkRequest<ChannelService, ChannelQueryChannelConfigResponse> {

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<ChannelService> getClientInterface() {
        return ChannelService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "queryChannelConfig";
    }
}

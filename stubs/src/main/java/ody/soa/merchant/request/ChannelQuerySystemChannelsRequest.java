// Stand-in for ChannelQuerySystemChannelsRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.ChannelService;
import ody.soa.merchant.response.ChannelQuerySystemChannelsResponse;

public class ChannelQuerySystemChannelsRequest implements SoaSdkRequest<ChannelService, ChannelQuerySystemChannelsResponse> {

    private List<String> channelCodes;

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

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
        return "querySystemChannels";
    }
}

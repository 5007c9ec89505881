// Stand-in for ChannelQueryByOrgIdRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.ChannelService;
import ody.soa.merchant.response.ChannelQueryByOrgIdResponse;

public class ChannelQueryByOrgIdRequest implements SoaSdkRequest<ChannelService, List<ChannelQueryByOrgIdResponse>> {

    private List<Long> orgIds;

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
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
        return "queryByOrgId";
    }
}

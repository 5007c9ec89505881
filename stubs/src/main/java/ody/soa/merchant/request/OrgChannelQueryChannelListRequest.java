// Stand-in for OrgChannelQueryChannelListRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.OrgChannelService;
import ody.soa.merchant.response.OrgChannelQueryChannelListResponse;

public class OrgChannelQueryChannelListRequest implements SoaSdkRequest<OrgChannelService, OrgChannelQueryChannelListResponse> {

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
    public Class<OrgChannelService> getClientInterface() {
        return OrgChannelService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "queryChannelList";
    }
}

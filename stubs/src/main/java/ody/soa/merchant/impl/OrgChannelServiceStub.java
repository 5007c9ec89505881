// Stand-in for the merchant system's organisation channel service: answers the channels of each merchant of stub-data/merchant.json.
package ody.soa.merchant.impl;

import static ody.soa.merchant.impl.MerchantStubData.in;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import ody.soa.merchant.OrgChannelService;
import ody.soa.merchant.request.OrgChannelQueryChannelListRequest;
import ody.soa.merchant.response.OrgChannelQueryChannelListResponse;
import org.springframework.stereotype.Service;

@Service
public class OrgChannelServiceStub implements OrgChannelService {

    private final MerchantStubData data;

    public OrgChannelServiceStub(MerchantStubData data) {
        this.data = data;
    }

    @Override
    public OutputDTO<OrgChannelQueryChannelListResponse> queryChannelList(InputDTO<OrgChannelQueryChannelListRequest> in) {
        Map<Long, List<String>> channels = new LinkedHashMap<>();
        for (JSONObject m : data.merchants()) {
            if (in(in.getData().getOrgId(), m.get("merchantId"))) {
                channels.put(m.getLong("merchantId"), m.getJSONArray("channelCodes").toJavaList(String.class));
            }
        }
        OrgChannelQueryChannelListResponse response = new OrgChannelQueryChannelListResponse();
        response.setHasMap(channels);
        return new OutputDTO<>(response);
    }
}

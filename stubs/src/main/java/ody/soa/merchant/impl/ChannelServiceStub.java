// Stand-in for the merchant system's channel service: answers from the channels, stores and channel settings of stub-data/merchant.json.
package ody.soa.merchant.impl;

import static ody.soa.merchant.impl.MerchantStubData.in;
import static ody.soa.merchant.impl.MerchantStubData.select;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import ody.soa.merchant.ChannelService;
import ody.soa.merchant.request.ChannelQueryByOrgIdRequest;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.request.ChannelQuerySystemChannelsRequest;
import ody.soa.merchant.response.ChannelQueryByOrgIdResponse;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;
import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.merchant.response.ChannelQuerySystemChannelsResponse;
import org.springframework.stereotype.Service;

@Service
public class ChannelServiceStub implements ChannelService {

    private final MerchantStubData data;

    public ChannelServiceStub(MerchantStubData data) {
        this.data = data;
    }

    /** The channel of each store asked for. */
    @Override
    public OutputDTO<List<ChannelQueryByOrgIdResponse>> queryByOrgId(InputDTO<ChannelQueryByOrgIdRequest> in) {
        List<Long> orgIds = in.getData().getOrgIds();
        return new OutputDTO<>(select(data.stores(), s -> orgIds != null && in(orgIds, s.get("storeId")), ChannelQueryByOrgIdResponse.class));
    }

    @Override
    public OutputDTO<ChannelQueryChannelConfigResponse> queryChannelConfig(InputDTO<ChannelQueryChannelConfigRequest> in) {
        ChannelQueryChannelConfigResponse response = new ChannelQueryChannelConfigResponse();
        Map<String, List<String>> configMap = new LinkedHashMap<>();
        JSONObject config = data.object("channelConfig");
        for (String key : config.keySet()) {
            configMap.put(key, config.getJSONArray(key).toJavaList(String.class));
        }
        response.setConfigMap(configMap);
        return new OutputDTO<>(response);
    }

    /** The channels asked for (by code and mode, available and not deleted as asked), by channel code. */
    @Override
    public OutputDTO<Map<String, ChannelQueryChannelResponse>> queryChannel(InputDTO<ChannelQueryChannelRequest> in) {
        ChannelQueryChannelRequest r = in.getData();
        Map<String, ChannelQueryChannelResponse> result = new LinkedHashMap<>();
        for (JSONObject c : data.channels()) {
            if (in(r.getChannelCodes(), c.get("channelCode")) && in(r.getChannelMode(), c.get("channelMode"))
                    && (r.getIsAvailable() == null || Objects.equals(r.getIsAvailable(), c.getInteger("isAvailable")))
                    && (r.getIsDeleted() == null || Objects.equals(r.getIsDeleted(), c.getInteger("isDeleted")))) {
                result.put(c.getString("channelCode"), c.toJavaObject(ChannelQueryChannelResponse.class));
            }
        }
        return new OutputDTO<>(result);
    }

    @Override
    public OutputDTO<ChannelQuerySystemChannelsResponse> querySystemChannels(InputDTO<ChannelQuerySystemChannelsRequest> in) {
        ChannelQuerySystemChannelsResponse response = new ChannelQuerySystemChannelsResponse();
        response.setChannels(select(data.channels(), c -> in(in.getData().getChannelCodes(), c.get("channelCode")),
                ChannelQuerySystemChannelsResponse.SystemChannelDTO.class));
        return new OutputDTO<>(response);
    }
}

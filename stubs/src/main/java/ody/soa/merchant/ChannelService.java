// Stand-in for ChannelService, a client interface of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import java.util.Map;
import ody.soa.merchant.request.ChannelQueryByOrgIdRequest;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.request.ChannelQuerySystemChannelsRequest;
import ody.soa.merchant.response.ChannelQueryByOrgIdResponse;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;
import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.merchant.response.ChannelQuerySystemChannelsResponse;

public interface ChannelService {

    OutputDTO<List<ChannelQueryByOrgIdResponse>> queryByOrgId(InputDTO<ChannelQueryByOrgIdRequest> in);
    OutputDTO<ChannelQueryChannelConfigResponse> queryChannelConfig(InputDTO<ChannelQueryChannelConfigRequest> in);
    OutputDTO<Map<String, ChannelQueryChannelResponse>> queryChannel(InputDTO<ChannelQueryChannelRequest> in);
    OutputDTO<ChannelQuerySystemChannelsResponse> querySystemChannels(InputDTO<ChannelQuerySystemChannelsRequest> in);
}

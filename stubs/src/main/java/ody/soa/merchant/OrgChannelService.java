// Stand-in for OrgChannelService, a client interface of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.merchant.request.OrgChannelQueryChannelListRequest;
import ody.soa.merchant.response.OrgChannelQueryChannelListResponse;

public interface OrgChannelService {

    OutputDTO<OrgChannelQueryChannelListResponse> queryChannelList(InputDTO<OrgChannelQueryChannelListRequest> in);
}

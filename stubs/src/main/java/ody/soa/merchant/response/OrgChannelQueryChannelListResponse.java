// Stand-in for OrgChannelQueryChannelListResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

import java.util.List;
import java.util.Map;

public class OrgChannelQueryChannelListResponse {

    private Map<Long, List<String>> hasMap;

    public Map<Long, List<String>> getHasMap() {
        return hasMap;
    }

    public void setHasMap(Map<Long, List<String>> hasMap) {
        this.hasMap = hasMap;
    }
}

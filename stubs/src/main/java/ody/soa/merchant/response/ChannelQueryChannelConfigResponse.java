// Stand-in for ChannelQueryChannelConfigResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

import java.util.List;
import java.util.Map;

public class ChannelQueryChannelConfigResponse {

    private Map<String, List<String>> configMap;

    public Map<String, List<String>> getConfigMap() {
        return configMap;
    }

    public void setConfigMap(Map<String, List<String>> configMap) {
        this.configMap = configMap;
    }
}

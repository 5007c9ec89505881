/*
 * Query input holding a list of platform SKU ids and the one channel code they all belong to.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ThirdSkuQuerySkuIdsRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored by reference; no null or empty check.
     */
    private List<String> platformSkuIds;
    private String channelCode;

    public List<String> getPlatformSkuIds() {
        return platformSkuIds;
    }

    public void setPlatformSkuIds(List<String> platformSkuIds) {
        this.platformSkuIds = platformSkuIds;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}

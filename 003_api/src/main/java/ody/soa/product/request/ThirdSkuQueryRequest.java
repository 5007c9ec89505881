/*
 * Query input with a channel code, a SKU list and a platform SKU list. It has the same fields as
 * ThirdSkuQueryPageRequest, and the two are kept as distinct types.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ThirdSkuQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A single channel code for the whole request, not one per SKU.
     */
    private String channelCode;
    private List<String> skuList;
    private List<String> platformSkuList;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<String> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<String> skuList) {
        this.skuList = skuList;
    }

    public List<String> getPlatformSkuList() {
        return platformSkuList;
    }

    public void setPlatformSkuList(List<String> platformSkuList) {
        this.platformSkuList = platformSkuList;
    }
}

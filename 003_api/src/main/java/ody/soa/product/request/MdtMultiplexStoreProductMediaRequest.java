/*
 * Holds a channel list, a sku id string and a store id in a serializable request, each set
 * independently.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MdtMultiplexStoreProductMediaRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Elements are typed as Object, so this class puts no limit on what the list holds; for Java
     * serialization to succeed, each element must itself be serializable.
     */
    private List<Object> channelList;
    private String skuId;
    private Long storeId;

    public List<Object> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Object> channelList) {
        this.channelList = channelList;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

/*
 * Serializable bean pairing a channel's code and name with a store's id and name, with no
 * behaviour beyond get and set.
 */
package com.calvatro.product.model.vo.price;

import java.io.Serializable;

public class ProductGrossProfitRateAlertVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The channel code and name and the store id and name are set independently, and nothing
     * checks that a name matches its id or code.
     */
    private String channelCode;
    private String channelName;
    private Long storeId;
    private String storeName;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}

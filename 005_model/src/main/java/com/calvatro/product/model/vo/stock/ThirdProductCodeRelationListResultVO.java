package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class ThirdProductCodeRelationListResultVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String storeId;
    private String channelCodeStr;
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getChannelCodeStr() {
        return channelCodeStr;
    }

    public void setChannelCodeStr(String channelCodeStr) {
        this.channelCodeStr = channelCodeStr;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}

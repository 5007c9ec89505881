/*
 * Extends ImWarehouseStoreRelationPO with three text fields, channelName, storeCode and storeName,
 * each stored and returned unchanged by plain accessors.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;

public class ImWarehouseStoreRelationVO extends ImWarehouseStoreRelationPO {
    private static final long serialVersionUID = 1L;

    /**
     * All three fields start as null and stay so until set; nothing here fills them from the
     * parent's data.
     */
    private String channelName;
    private String storeCode;
    private String storeName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}

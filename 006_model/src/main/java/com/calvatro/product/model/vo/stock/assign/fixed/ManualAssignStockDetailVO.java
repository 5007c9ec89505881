/*
 * Holds the descriptive fields of one manual stock assignment row: channel, merchant and store
 * names, the store code and id, a Chinese name, and external product and SKU codes. Every field is
 * a plain String or Long with direct accessors, and the class carries no quantities.
 */
package com.calvatro.product.model.vo.stock.assign.fixed;

import java.io.Serializable;

public class ManualAssignStockDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelName;
    private String chineseName;
    private String merchantName;
    private String storeCode;
    /**
     * storeId is the only numeric field; unlike ManualAssignStockPageVO, this class has no
     * merchant id or channel code.
     */
    private Long storeId;
    private String storeName;
    /**
     * thirdProductCode and thirdSkuId are both stored exactly as given; nothing here checks that
     * the SKU belongs to the product.
     */
    private String thirdProductCode;
    private String thirdSkuId;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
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

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getThirdSkuId() {
        return thirdSkuId;
    }

    public void setThirdSkuId(String thirdSkuId) {
        this.thirdSkuId = thirdSkuId;
    }
}

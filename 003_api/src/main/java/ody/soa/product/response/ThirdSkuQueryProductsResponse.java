/*
 * Links one store and channel to product codes: storeId beside thirdStoreCode, skuId beside
 * thirdProductCode, plus storeMpId, in a plain serializable bean.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class ThirdSkuQueryProductsResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * thirdStoreCode and thirdProductCode are strings while storeId and storeMpId are Longs. Each
     * setter fills only its own field, so both members of a pair must be set to keep them matched.
     */
    private Long storeId;
    private String thirdStoreCode;
    private String channelCode;
    private String thirdProductCode;
    private String skuId;
    private Long storeMpId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }
}

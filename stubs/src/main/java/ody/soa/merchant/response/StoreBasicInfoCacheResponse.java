// Stand-in for StoreBasicInfoCacheResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

public class StoreBasicInfoCacheResponse {

    private Long storeId;
    private String storeCode;
    private String storeName;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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

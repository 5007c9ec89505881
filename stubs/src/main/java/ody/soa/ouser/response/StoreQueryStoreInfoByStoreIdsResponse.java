// Stand-in for StoreQueryStoreInfoByStoreIdsResponse, a client class of the user system.
package ody.soa.ouser.response;

public class StoreQueryStoreInfoByStoreIdsResponse {

    private Long storeId;
    private String storeName;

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

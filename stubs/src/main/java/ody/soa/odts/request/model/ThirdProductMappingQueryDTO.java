// Stand-in for ThirdProductMappingQueryDTO, a client class of the third-party data transfer system.
package ody.soa.odts.request.model;

public class ThirdProductMappingQueryDTO {

    private Long storeId;
    private Long storeMpId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }
}

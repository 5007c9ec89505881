// Stand-in for ThirdProductMappingResponse, a client class of the third-party data transfer system.
package ody.soa.odts.response;

public class ThirdProductMappingResponse {

    private Long storeId;
    private Long storeMpId;
    private String thirdProductCode;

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

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}

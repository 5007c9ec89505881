// Stand-in for StoreQueryConditionListResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

import java.util.List;
import ody.soa.ouser.request.model.StoreQueryConditionDTO;

public class StoreQueryConditionListResponse {

    private List<StoreQueryConditionDTO> storeList;

    public List<StoreQueryConditionDTO> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreQueryConditionDTO> storeList) {
        this.storeList = storeList;
    }
}

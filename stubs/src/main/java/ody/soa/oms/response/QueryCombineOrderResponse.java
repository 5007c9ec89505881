// Stand-in for QueryCombineOrderResponse, a client class of the order system.
package ody.soa.oms.response;

import java.util.List;

public class QueryCombineOrderResponse {

    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {

        private Long combineProductId;
        private Long storeId;

        public Long getCombineProductId() {
            return combineProductId;
        }

        public void setCombineProductId(Long combineProductId) {
            this.combineProductId = combineProductId;
        }

        public Long getStoreId() {
            return storeId;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }
    }
}

/*
 * Describes per-SKU store counts as a serializable list of entries, each holding a SKU id, the ids
 * of its stores as strings, and a store count. The outer object only holds the list, and each
 * entry is filled through its setters.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class StandardStoreCountResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set; both the setter and the constructor keep the caller's list by reference, so
     * later changes made by the caller show here.
     */
    private List<StandardStoreCountResponse.StandardStoreCount> standardStoreCountList;

    public List<StandardStoreCountResponse.StandardStoreCount> getStandardStoreCountList() {
        return standardStoreCountList;
    }

    public void setStandardStoreCountList(List<StandardStoreCountResponse.StandardStoreCount> standardStoreCountList) {
        this.standardStoreCountList = standardStoreCountList;
    }

    public StandardStoreCountResponse() {
    }

    public StandardStoreCountResponse(List<StandardStoreCount> standardStoreCountList) {
        this.standardStoreCountList = standardStoreCountList;
    }

    public static class StandardStoreCount implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<String> storeIdList;
        private String skuId;
        /**
         * Held apart from storeIdList: nothing here sets it to the list's size, so an entry with
         * three ids may carry any count, or null.
         */
        private Integer storeCount;

        public List<String> getStoreIdList() {
            return storeIdList;
        }

        public void setStoreIdList(List<String> storeIdList) {
            this.storeIdList = storeIdList;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public Integer getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(Integer storeCount) {
            this.storeCount = storeCount;
        }
    }
}

/*
 * Carries only a list of failures, each naming a store, a skuId and a reason, in a serializable
 * bean.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class SyncStoreProductInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SyncStoreProductInfoResponse.FailData> failList;

    public List<SyncStoreProductInfoResponse.FailData> getFailList() {
        return failList;
    }

    public void setFailList(List<SyncStoreProductInfoResponse.FailData> failList) {
        this.failList = failList;
    }

    public static class FailData implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The store id sits on each failure entry rather than on the response, so one response can
         * hold failures for several stores. Unlike the other sync FailData types, there is no code
         * field.
         */
        private Long storeId;
        private String reason;
        private String skuId;

        public Long getStoreId() {
            return storeId;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}

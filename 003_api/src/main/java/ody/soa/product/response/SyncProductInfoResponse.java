/*
 * Reports only the failures of a product sync, scoped by storeId and merchantId. It has no success
 * list, only FailData entries, each with a code, a reason and a skuId.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class SyncProductInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeId;
    /**
     * Stored by reference. Null and empty are both allowed and not told apart, so callers must
     * check for null before iterating.
     */
    private List<SyncProductInfoResponse.FailData> failList;
    private Long merchantId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<SyncProductInfoResponse.FailData> getFailList() {
        return failList;
    }

    public void setFailList(List<SyncProductInfoResponse.FailData> failList) {
        this.failList = failList;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * A separate nested type from the FailData of the other sync responses, even where the fields
     * match, so lists of one cannot be assigned to another.
     */
    public static class FailData implements Serializable {

        private static final long serialVersionUID = 1L;

        private String code;
        private String reason;
        private String skuId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

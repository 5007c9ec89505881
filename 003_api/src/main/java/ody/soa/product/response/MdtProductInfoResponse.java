/*
 * Serializable result for a product info request: the storeId, merchantId and serialNo it
 * concerns, plus a list of FailData entries. Each entry holds a code, reason, skuId and skuName.
 * The outer fields and the list are set independently, and the list is stored as given.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class MdtProductInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set, and nothing here turns null into an empty list, so readers must check for
     * null before iterating.
     */
    private List<MdtProductInfoResponse.FailData> failList;
    private Long storeId;
    private Long merchantId;
    private String serialNo;

    public List<MdtProductInfoResponse.FailData> getFailList() {
        return failList;
    }

    public void setFailList(List<MdtProductInfoResponse.FailData> failList) {
        this.failList = failList;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public static class FailData implements Serializable {

        private static final long serialVersionUID = 1L;

        private String code;
        private String reason;
        /**
         * skuId is a String here, unlike the Long ids on the outer class.
         */
        private String skuId;
        private String skuName;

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

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }
    }
}

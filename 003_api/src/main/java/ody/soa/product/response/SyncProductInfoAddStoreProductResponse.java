/*
 * Reports one product sync run at store level: serialNo tags the run, merchantId and storeId give
 * its scope, successList holds ProductData entries, and failList holds FailData entries with a
 * code, a reason and the skuId that failed.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.model.ProductData;

public class SyncProductInfoAddStoreProductResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored by reference like successList. Either list may be null or empty, and the two cases
     * are not told apart here.
     */
    private List<SyncProductInfoAddStoreProductResponse.FailData> failList;
    private String serialNo;
    private List<ProductData> successList;
    private Long merchantId;
    /**
     * This bean matches the merchant sync response except for this extra store id. Each setter
     * fills only its own field, so merchantId and storeId must both be set by the caller.
     */
    private Long storeId;

    public List<SyncProductInfoAddStoreProductResponse.FailData> getFailList() {
        return failList;
    }

    public void setFailList(List<SyncProductInfoAddStoreProductResponse.FailData> failList) {
        this.failList = failList;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public List<ProductData> getSuccessList() {
        return successList;
    }

    public void setSuccessList(List<ProductData> successList) {
        this.successList = successList;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * A static nested type of its own. Although its fields match the merchant response's FailData,
     * the two classes are not interchangeable, so converting between them needs a field-by-field
     * copy.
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

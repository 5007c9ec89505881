/*
 * Reports one product sync run for a merchant. serialNo and merchantId tag the run, successList
 * holds the ProductData entries that went through, and failList holds FailData entries, each with
 * a code, a reason and the skuId that failed.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.model.ProductData;

public class SyncProductInfoAddMerchantProductResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both result lists are stored by reference and may be null. Nothing here tells a null list
     * from an empty one, so a reader must handle both.
     */
    private List<SyncProductInfoAddMerchantProductResponse.FailData> failList;
    private String serialNo;
    private Long merchantId;
    private List<ProductData> successList;

    public List<SyncProductInfoAddMerchantProductResponse.FailData> getFailList() {
        return failList;
    }

    public void setFailList(List<SyncProductInfoAddMerchantProductResponse.FailData> failList) {
        this.failList = failList;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<ProductData> getSuccessList() {
        return successList;
    }

    public void setSuccessList(List<ProductData> successList) {
        this.successList = successList;
    }

    /**
     * A static nested class, so it serializes without an outer instance. It is a distinct type
     * from the equally shaped FailData classes of the other sync responses, so their lists cannot
     * be assigned to one another.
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

/*
 * Serializable result holding a list of FailData entries, each pairing a Long priceAuditId with a
 * reason string; the outer class has no other data.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class MdtProductPriceAuditResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<MdtProductPriceAuditResponse.FailData> failList;

    public List<MdtProductPriceAuditResponse.FailData> getFailList() {
        return failList;
    }

    public void setFailList(List<MdtProductPriceAuditResponse.FailData> failList) {
        this.failList = failList;
    }

    /**
     * Static nested with its own serialVersionUID; MdtProductInfoResponse also has a FailData, so
     * imports must name the outer class to pick this one.
     */
    public static class FailData implements Serializable {

        private static final long serialVersionUID = 1L;

        private String reason;
        private Long priceAuditId;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public Long getPriceAuditId() {
            return priceAuditId;
        }

        public void setPriceAuditId(Long priceAuditId) {
            this.priceAuditId = priceAuditId;
        }
    }
}

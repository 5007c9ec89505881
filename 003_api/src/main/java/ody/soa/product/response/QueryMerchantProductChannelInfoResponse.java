/*
 * Serializable response that pairs a String skuId and a Long merchantId with two channel lists:
 * closed channel codes as plain strings, and an opened list of CanSaleInfo elements, each with its
 * own can-sale and cannot-sale code lists. Setters keep the caller's list references without
 * copying, so later changes to a passed list show through the getters.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class QueryMerchantProductChannelInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> closedChannelCode;
    /**
     * The elements are CanSaleInfo objects, not strings; each one splits codes into
     * canSaleChannelCodeList and cannotSaleChannelCodeList.
     */
    private List<QueryMerchantProductChannelInfoResponse.CanSaleInfo> openedChannelCode;
    private String skuId;
    private Long merchantId;

    public List<String> getClosedChannelCode() {
        return closedChannelCode;
    }

    public void setClosedChannelCode(List<String> closedChannelCode) {
        this.closedChannelCode = closedChannelCode;
    }

    public List<QueryMerchantProductChannelInfoResponse.CanSaleInfo> getOpenedChannelCode() {
        return openedChannelCode;
    }

    public void setOpenedChannelCode(List<QueryMerchantProductChannelInfoResponse.CanSaleInfo> openedChannelCode) {
        this.openedChannelCode = openedChannelCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Static and serializable on its own, so it can be built without an outer instance; both lists
     * start null.
     */
    public static class CanSaleInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<String> cannotSaleChannelCodeList;
        private List<String> canSaleChannelCodeList;

        public List<String> getCannotSaleChannelCodeList() {
            return cannotSaleChannelCodeList;
        }

        public void setCannotSaleChannelCodeList(List<String> cannotSaleChannelCodeList) {
            this.cannotSaleChannelCodeList = cannotSaleChannelCodeList;
        }

        public List<String> getCanSaleChannelCodeList() {
            return canSaleChannelCodeList;
        }

        public void setCanSaleChannelCodeList(List<String> canSaleChannelCodeList) {
            this.canSaleChannelCodeList = canSaleChannelCodeList;
        }
    }
}

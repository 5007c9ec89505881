/*
 * Carries a product dispatch as an SOA SDK request, routed to MerchantProductDispatchService under
 * the method name batchDispatchProduct. It pairs a list of mpIds with a list of target stores, and
 * each StoreDTO names a channel code, a merchant and a store. The routing getters are excluded
 * from Jackson and fastjson output, so only the two lists are serialized.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.product.MerchantProductDispatchService;
import ody.soa.product.response.MerchantProductDispatchResponse;

public class MerchantProductDispatchRequest implements SoaSdkRequest<MerchantProductDispatchService, MerchantProductDispatchResponse>, Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> mpIdList;
    /**
     * The two lists are independent; nothing here pairs them up or checks either one for null or
     * emptiness, so 3 ids and 0 stores are accepted as given.
     */
    private List<MerchantProductDispatchRequest.StoreDTO> storeList;

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }

    public List<MerchantProductDispatchRequest.StoreDTO> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<MerchantProductDispatchRequest.StoreDTO> storeList) {
        this.storeList = storeList;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<MerchantProductDispatchService> getClientInterface() {
        // Returned for SDK routing only; the JSON annotations stop it being sent as data.
        return MerchantProductDispatchService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "batchDispatchProduct";
    }

    /**
     * Static nested and serializable, so each store entry can be written without an outer request;
     * its three fields may be null because no check is made.
     */
    public static class StoreDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * channelCode is a String, while merchantId and storeId are boxed Longs that stay null
         * until set.
         */
        private String channelCode;
        private Long merchantId;
        private Long storeId;

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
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
    }
}

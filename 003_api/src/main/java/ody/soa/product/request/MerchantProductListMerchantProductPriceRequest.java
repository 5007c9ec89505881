/*
 * Serializable price request with the same fields as the channel-code variant, but its entries are
 * the nested MerchantProductPirceChannelInputDataVO, which holds only a merchant product id.
 * copyTo delegates the transfer to DeepCopier rather than to a shallow bean copy.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;
import ody.soa.util.DeepCopier;

public class MerchantProductListMerchantProductPriceRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Entries are the nested class below, not the external VO of the same simple name; the two are
     * distinct types, so a list of one cannot be assigned to a field typed with the other.
     */
    private List<MerchantProductListMerchantProductPriceRequest.MerchantProductPirceChannelInputDataVO> merchantProductList;
    private String channelCode;
    private Integer isOnLine;
    private Long storeId;
    private Integer dataType;
    private Integer pricingMethod;

    public List<MerchantProductListMerchantProductPriceRequest.MerchantProductPirceChannelInputDataVO> getMerchantProductList() {
        return merchantProductList;
    }

    public void setMerchantProductList(List<MerchantProductListMerchantProductPriceRequest.MerchantProductPirceChannelInputDataVO> merchantProductList) {
        this.merchantProductList = merchantProductList;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(Integer isOnLine) {
        this.isOnLine = isOnLine;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(Integer pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    /**
     * Copies, deep, the same-named properties of this object into the target (the list's entries
     * into the target's own entry type) and returns the target.
     */
    public <T> T copyTo(T target) {
        // With a null target nothing is copied and null is returned.
        if (target != null) {
            DeepCopier.copy(this, target);
        }
        return target;
    }

    /**
     * Nested static entry type; it implements Serializable because Java serializes list entries
     * along with the request that holds them.
     */
    public static class MerchantProductPirceChannelInputDataVO implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Only field of an entry, null until set.
         */
        private Long merchantProductId;

        public Long getMerchantProductId() {
            return merchantProductId;
        }

        public void setMerchantProductId(Long merchantProductId) {
            this.merchantProductId = merchantProductId;
        }
    }
}

/*
 * Serializable request combining a string skuId with a Long merchantId; both start null, and the
 * class does not require either to be set.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class QueryMerchantProductChannelInfoRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String skuId;
    private Long merchantId;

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
}

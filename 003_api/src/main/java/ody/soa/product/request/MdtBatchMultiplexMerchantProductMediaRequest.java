/*
 * Carries a list of MerchantProductMedia entries in a serializable request, each entry pairing a
 * merchant id with a sku id string. The outer class stores the list as given, without copying or
 * checking it.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MdtBatchMultiplexMerchantProductMediaRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<MdtBatchMultiplexMerchantProductMediaRequest.MerchantProductMedia> productList;

    public List<MdtBatchMultiplexMerchantProductMediaRequest.MerchantProductMedia> getProductList() {
        return productList;
    }

    public void setProductList(List<MdtBatchMultiplexMerchantProductMediaRequest.MerchantProductMedia> productList) {
        this.productList = productList;
    }

    /**
     * Static, so entries can be created without an outer instance. It implements Serializable with
     * its own version id, which Java serialization needs for each element of the outer request's
     * list.
     */
    public static class MerchantProductMedia implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long merchantId;
        private String skuId;

        public Long getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}

/*
 * Serializable wrapper around one nullable list whose element type is the nested SpecVO of
 * MerchantProductListStoreMerchantProductWithCacheResponse; the setter keeps the caller's list
 * reference and the getter returns that same list.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class MerchantProductListSpecResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<MerchantProductListStoreMerchantProductWithCacheResponse.SpecVO> specList;

    public List<MerchantProductListStoreMerchantProductWithCacheResponse.SpecVO> getSpecList() {
        return specList;
    }

    public void setSpecList(List<MerchantProductListStoreMerchantProductWithCacheResponse.SpecVO> specList) {
        this.specList = specList;
    }
}

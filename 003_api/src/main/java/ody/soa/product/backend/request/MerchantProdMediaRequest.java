/*
 * Gathers store product ids, an operation type, a list of codes and a list of picture types into
 * one serializable request; the three lists are independent and are not checked for matching sizes
 * or duplicates.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;

public class MerchantProdMediaRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> storeProductIds;
    /**
     * optType is a boxed Integer with no allowed range enforced here; null means unset.
     */
    private Integer optType;
    private List<String> codes;
    private List<Integer> picTypes;

    public List<Long> getStoreProductIds() {
        return storeProductIds;
    }

    public void setStoreProductIds(List<Long> storeProductIds) {
        this.storeProductIds = storeProductIds;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public List<Integer> getPicTypes() {
        return picTypes;
    }

    public void setPicTypes(List<Integer> picTypes) {
        this.picTypes = picTypes;
    }
}

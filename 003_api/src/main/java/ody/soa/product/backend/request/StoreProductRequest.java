/*
 * Carries a list of StoreProductAttrDTO entries in a serializable request, the same single field
 * that StoreProductAttrRequest has.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;

public class StoreProductRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the given list itself, so later changes to that list show through the
     * getter.
     */
    private List<StoreProductAttrDTO> storeProductAttrDTOList;

    public List<StoreProductAttrDTO> getStoreProductAttrDTOList() {
        return storeProductAttrDTOList;
    }

    public void setStoreProductAttrDTOList(List<StoreProductAttrDTO> storeProductAttrDTOList) {
        this.storeProductAttrDTOList = storeProductAttrDTOList;
    }
}

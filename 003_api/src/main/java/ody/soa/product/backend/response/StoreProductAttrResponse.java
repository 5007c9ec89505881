/*
 * Serializable wrapper around a list of StoreProductAttrFailDataDTO entries, each describing one
 * failed store product, reached only through its getter and setter.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.util.List;

public class StoreProductAttrResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until setFailDataList is called, because no empty list is created here, so readers must
     * handle null. The setter stores the caller's own list, not a copy.
     */
    private List<StoreProductAttrFailDataDTO> failDataList;

    public List<StoreProductAttrFailDataDTO> getFailDataList() {
        return failDataList;
    }

    public void setFailDataList(List<StoreProductAttrFailDataDTO> failDataList) {
        this.failDataList = failDataList;
    }
}

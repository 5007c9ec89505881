/*
 * Serializable holder for one boxed store id, which stays null until setStoreId runs, so callers
 * must check it before unboxing.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;

public class ImWarehouseStoreRelationReq implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

/*
 * Serializable result holding a Boolean status and a Long store id. Both start null until set, so
 * callers must treat a null status as distinct from false.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class ProductWarehouseTypeSyncResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Boolean status;
    private Long storeId;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

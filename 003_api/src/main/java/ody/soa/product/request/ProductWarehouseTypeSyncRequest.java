/*
 * Serializable request pairing a store ID with an Integer warehouseType code. This class defines
 * no allowed values for the code, and either field may be null.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class ProductWarehouseTypeSyncRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeId;
    private Integer warehouseType;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }
}

/*
 * Links a warehouse id and a store product id to a thirdProductCode string in a serializable
 * request. All three fields are plain values set one by one; the code string is stored exactly as
 * given, with no trimming or empty check, and unset fields stay null.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class ChanageThirdCodeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long warehouseId;
    private String thirdProductCode;
    private Long storeProductId;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }
}

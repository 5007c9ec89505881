/*
 * Serializable request pairing one warehouseId with a list of mpIds; both start null, and the list
 * is kept by reference, so later changes by the caller remain visible.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class StockListWarehouseRealStockByParamRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> mpIds;
    private Long warehouseId;

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}

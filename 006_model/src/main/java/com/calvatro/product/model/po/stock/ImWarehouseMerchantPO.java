/*
 * Mutable link between one warehouse id and one merchant id; both fields start null, and nothing
 * here prevents the same pair from being built twice.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;

public class ImWarehouseMerchantPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long warehouseId;
    private Long merchantId;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}

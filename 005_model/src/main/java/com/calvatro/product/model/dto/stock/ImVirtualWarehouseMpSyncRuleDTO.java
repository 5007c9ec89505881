package com.calvatro.product.model.dto.stock;

import java.io.Serializable;

public class ImVirtualWarehouseMpSyncRuleDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private Long mpId;
    private Long virtualWarehouseId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(Long virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }
}

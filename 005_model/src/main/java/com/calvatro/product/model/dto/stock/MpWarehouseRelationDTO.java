/*
 * Relates a warehouse and a merchant to a merchantProductId and a code, as a mutable serializable
 * bean.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;

public class MpWarehouseRelationDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long warehouseId;
    private Long merchantId;
    /**
     * All three ids share the Long type, so putting one id into another's setter is not caught by
     * the compiler.
     */
    private Long merchantProductId;
    private String code;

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

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

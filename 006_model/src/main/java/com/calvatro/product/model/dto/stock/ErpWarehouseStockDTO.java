/*
 * Extends ErpWarehouseStockPO with a warehouseCode string, so one object carries the inherited
 * fields together with that code.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.ErpWarehouseStockPO;

public class ErpWarehouseStockDTO extends ErpWarehouseStockPO {

    private String warehouseCode;

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode=warehouseCode;
    }

}

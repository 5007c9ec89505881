/*
 * Persistence record that ties a traceability code to a product code, a warehouse id and a stock
 * batch number. It adds these four fields to BasePO with plain accessors and no validation, so any
 * of them may be null.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class MpTraceCodePO extends BasePO {

    /**
     * 商品编码
     */
    private String mpCode;

    /**
     * 仓库id
     */
    private Long warehouseId;

    /**
     * 追溯码
     */
    private String traceCode;

    /**
     * 批次号
     */
    private String stockBatch;

    public void setMpCode(String mpCode) { this.mpCode=mpCode; }
    public String getMpCode() { return mpCode; }

    public void setWarehouseId(Long warehouseId) { this.warehouseId=warehouseId; }
    public Long getWarehouseId() { return warehouseId; }

    public void setTraceCode(String traceCode) { this.traceCode=traceCode; }
    public String getTraceCode() { return traceCode; }

    public String getStockBatch() {
        return stockBatch;
    }

    public void setStockBatch(String stockBatch) {
        this.stockBatch = stockBatch;
    }
}

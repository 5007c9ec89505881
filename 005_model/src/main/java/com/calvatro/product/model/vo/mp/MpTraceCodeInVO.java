/*
 * Query input naming a product code, a trace code, a warehouse and a list of stock batches, and it
 * extends BasePO. getStockBatch turns the batch list into one comma-separated string for places
 * that need a single value.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.common.BasePO;

import java.util.List;

import org.springframework.util.StringUtils;

public class MpTraceCodeInVO extends BasePO {

    /*** 商品编码 */
    private String mpCode;
    /*** 码标识 */
    private String traceCode;
    /*** 仓库ID */
    private Long warehouseId;
    /*** 货品批次 */
    private List<String> stockBatches;

    /**
     * Explicit no-argument constructor that does nothing beyond the implicit default.
     */
    public MpTraceCodeInVO() {
    }

    public String getMpCode() {
        return this.mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public String getTraceCode() {
        return this.traceCode;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public Long getWarehouseId() {
        return this.warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public List<String> getStockBatches() {
        return stockBatches;
    }

    public void setStockBatches(List<String> stockBatches) {
        this.stockBatches = stockBatches;
    }

    /**
     * Joins with Spring's collectionToCommaDelimitedString, so ["B1","B2"] becomes "B1,B2". An
     * empty list gives an empty string, and a null list gives null.
     */
    public String getStockBatch() {
        return stockBatches != null ? StringUtils.collectionToCommaDelimitedString(stockBatches) : null;
    }

    /**
     * Prints only mpCode, traceCode and warehouseId; stockBatches and any BasePO fields are left
     * out.
     */
    @Override
    public String toString() {
        return "MpTraceCodeInVO{" +
                "mpCode='" + mpCode + '\'' +
                ", traceCode='" + traceCode + '\'' +
                ", warehouseId=" + warehouseId +
                '}';
    }
}

/*
 * Serializable bean holding a code, an id, warehouse identifiers and two BigDecimal quantities for
 * a third product code. Accessors assign and return values directly.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class SkuThirdCodeMappingDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private Long id;
    /**
     * outWarehouseCode and warehouseId are independent; setting one leaves the other as it was.
     */
    private String outWarehouseCode;
    private String thirdProductCode;
    /**
     * stockNum and freezeStockNum are kept apart with no derived total; any arithmetic between
     * them is left to the caller, and BigDecimal keeps scale, so 5.0 minus 2 gives 3.0.
     */
    private BigDecimal stockNum;
    private BigDecimal freezeStockNum;
    private Long warehouseId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}

/*
 * Holds the stock of one mpId in one warehouse for a store and merchant, with the warehouse's code
 * and name, a product code, and three quantities: real, available and freeze. Values are stored as
 * given; no quantity is computed from another inside this class.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class InventoryWarehouseStockMpOutDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long storeId;
    private Long merchantId;
    private Long warehouseId;
    private String warehouseCode;
    private String warehouseName;
    private Long mpId;
    /**
     * code is a String distinct from warehouseCode; mixing up the two setters still compiles since
     * both take String.
     */
    private String code;
    /**
     * The three quantities are independent fields, so a reader cannot assume realStockNum equals
     * availableStockNum plus freezeStockNum, as in 10, 7 and 3, unless the code that fills them
     * keeps that rule.
     */
    private BigDecimal realStockNum;
    private BigDecimal availableStockNum;
    private BigDecimal freezeStockNum;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getRealStockNum() {
        return realStockNum;
    }

    public void setRealStockNum(BigDecimal realStockNum) {
        this.realStockNum = realStockNum;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }
}

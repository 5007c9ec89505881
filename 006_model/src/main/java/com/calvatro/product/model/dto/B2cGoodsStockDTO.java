/*
 * Serializable stock row for one thirdMerchantProductCode in one warehouse. It holds two sets of
 * BigDecimal figures: the plain total, frozen and available, and an erp set of the same three.
 * Sale status and warehouse type each come as an Integer code with a String twin. The warehouse is
 * identified both by a Long id and by an outWarehouseCode string. Setters only assign, so the
 * figures and twins stay consistent only if the filler keeps them so.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class B2cGoodsStockDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These are BigDecimal quantities, so use compareTo for comparisons. equals also compares
     * scale and treats 5.0 and 5.00 as unequal.
     */
    private BigDecimal availableStock;
    /**
     * The erp figures are stored separately from the plain ones and nothing here reconciles them.
     * A row can therefore hold different values in the two sets.
     */
    private BigDecimal erpAvailableStock;
    private BigDecimal erpFreezeStock;
    private BigDecimal erpTotalStock;
    private BigDecimal freezeStock;
    private String outWarehouseCode;
    /**
     * This Integer code is paired with saleStatusStr below, and setting one never changes the
     * other.
     */
    private Integer saleStatus;
    private String saleStatusStr;
    private String thirdMerchantProductCode;
    private BigDecimal totalStock;
    private Long warehouseId;
    /**
     * Paired with warehouseTypeStr in the same way. It is boxed, so a null type differs from every
     * code.
     */
    private Integer warehouseType;
    private String warehouseTypeStr;

    public BigDecimal getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(BigDecimal availableStock) {
        this.availableStock = availableStock;
    }

    public BigDecimal getErpAvailableStock() {
        return erpAvailableStock;
    }

    public void setErpAvailableStock(BigDecimal erpAvailableStock) {
        this.erpAvailableStock = erpAvailableStock;
    }

    public BigDecimal getErpFreezeStock() {
        return erpFreezeStock;
    }

    public void setErpFreezeStock(BigDecimal erpFreezeStock) {
        this.erpFreezeStock = erpFreezeStock;
    }

    public BigDecimal getErpTotalStock() {
        return erpTotalStock;
    }

    public void setErpTotalStock(BigDecimal erpTotalStock) {
        this.erpTotalStock = erpTotalStock;
    }

    public BigDecimal getFreezeStock() {
        return freezeStock;
    }

    public void setFreezeStock(BigDecimal freezeStock) {
        this.freezeStock = freezeStock;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public Integer getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getSaleStatusStr() {
        return saleStatusStr;
    }

    public void setSaleStatusStr(String saleStatusStr) {
        this.saleStatusStr = saleStatusStr;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(BigDecimal totalStock) {
        this.totalStock = totalStock;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getWarehouseTypeStr() {
        return warehouseTypeStr;
    }

    public void setWarehouseTypeStr(String warehouseTypeStr) {
        this.warehouseTypeStr = warehouseTypeStr;
    }
}

/*
 * Mutable log entry for one stock movement at warehouse level: a bill code and type, a stock id,
 * product identifiers, and freeze, unfreeze and deduction amounts. It mirrors the store bill log
 * but keeps only the warehouse id and name, with no warehouse code, store or channel fields.
 * Values are stored exactly as set; nothing is computed or checked.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class ImWarehouseStockBillLogPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String billCode;
    private String billType;
    /**
     * Three separate BigDecimal amounts. An entry may carry any of them, and a caller totalling
     * them must treat null as no value rather than zero, since BigDecimal.add(null) throws
     * NullPointerException.
     */
    private BigDecimal deductionStockNum;
    private BigDecimal freezeStockNum;
    private Long merchantId;
    private Long merchantProductId;
    private Long productId;
    /**
     * Bare Long; this class enforces no link between it and warehouseId or merchantProductId.
     */
    private Long stockId;
    /**
     * Text product code kept beside the numeric product ids; nothing here checks that they
     * describe the same product.
     */
    private String thirdMerchantProductCode;
    private BigDecimal unFreezeStockNum;
    private Long warehouseId;
    private String warehouseName;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public BigDecimal getDeductionStockNum() {
        return deductionStockNum;
    }

    public void setDeductionStockNum(BigDecimal deductionStockNum) {
        this.deductionStockNum = deductionStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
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

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getStockId() {
        return stockId;
    }

    public void setStockId(Long stockId) {
        this.stockId = stockId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getUnFreezeStockNum() {
        return unFreezeStockNum;
    }

    public void setUnFreezeStockNum(BigDecimal unFreezeStockNum) {
        this.unFreezeStockNum = unFreezeStockNum;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}

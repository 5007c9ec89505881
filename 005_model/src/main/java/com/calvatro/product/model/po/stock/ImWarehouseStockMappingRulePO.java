/*
 * Describes a rule tying a source warehouse to a target warehouse for a merchant, with an
 * assignment type, base and value. Each warehouse is held by id, name and code. The no-argument
 * constructor stamps the create and update times and sets version 0. The other two constructors
 * fill only the source warehouse, and optionally the merchant, which suits building partial
 * records. Unlike the store relation record, no constructor here sets a company id.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Unknown JSON properties are skipped on deserialization instead of causing an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImWarehouseStockMappingRulePO extends BasePO {
     private Long targetWarehouseId;
     private String targetWarehouseName;
     private String targetWarehouseCode;
     private Long sourceWarehouseId;
     private String sourceWarehouseName;
     private String sourceWarehouseCode;
     /**
      * assignType and assignBase are bare Integer codes; this class defines no meaning or allowed
      * range for them, and either may be null.
      */
     private Integer  assignType;
     private Integer  assignBase;
     /**
      * BigDecimal keeps the assignment value as an exact decimal, so a value like 0.1 is stored
      * without binary rounding.
      */
     private BigDecimal assignValue;
     private Long merchantId;


    /**
     * The two timestamps come from separate clock reads and may differ by a millisecond.
     */
    public ImWarehouseStockMappingRulePO(){
        setCreateTime(new Timestamp(System.currentTimeMillis()));
        setUpdateTime(new Timestamp(System.currentTimeMillis()));
        setVersionNo(0);
    }

    /**
     * Sets only the source warehouse id. Timestamps, version, target, assignment fields and
     * merchant are left unset.
     */
    public ImWarehouseStockMappingRulePO(Long sourceWarehouseId){
        this.sourceWarehouseId=sourceWarehouseId;
    }

    /**
     * Same as the one-argument constructor but also sets the merchant. Timestamps and version are
     * still not stamped.
     */
    public ImWarehouseStockMappingRulePO(Long sourceWarehouseId,Long merchantId){
        this.sourceWarehouseId=sourceWarehouseId;
        this.merchantId=merchantId;
    }

    public Long getTargetWarehouseId() {
        return targetWarehouseId;
    }

    public String getTargetWarehouseName() {
        return targetWarehouseName;
    }

    public String getTargetWarehouseCode() {
        return targetWarehouseCode;
    }

    public Long getSourceWarehouseId() {
        return sourceWarehouseId;
    }

    public String getSourceWarehouseName() {
        return sourceWarehouseName;
    }

    public String getSourceWarehouseCode() {
        return sourceWarehouseCode;
    }

    public Integer getAssignType() {
        return assignType;
    }

    public Integer getAssignBase() {
        return assignBase;
    }

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setTargetWarehouseId(Long targetWarehouseId) {
        this.targetWarehouseId = targetWarehouseId;
    }

    public void setTargetWarehouseName(String targetWarehouseName) {
        this.targetWarehouseName = targetWarehouseName;
    }

    public void setTargetWarehouseCode(String targetWarehouseCode) {
        this.targetWarehouseCode = targetWarehouseCode;
    }

    public void setSourceWarehouseId(Long sourceWarehouseId) {
        this.sourceWarehouseId = sourceWarehouseId;
    }

    public void setSourceWarehouseName(String sourceWarehouseName) {
        this.sourceWarehouseName = sourceWarehouseName;
    }

    public void setSourceWarehouseCode(String sourceWarehouseCode) {
        this.sourceWarehouseCode = sourceWarehouseCode;
    }

    public void setAssignType(Integer assignType) {
        this.assignType = assignType;
    }

    public void setAssignBase(Integer assignBase) {
        this.assignBase = assignBase;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}

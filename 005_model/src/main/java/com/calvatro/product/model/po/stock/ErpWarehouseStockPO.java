/*
 * Carries a warehouse stock snapshot for a goods code: quantities and a cost price as BigDecimal
 * values, plus a last-modify time, all reached through plain getters and setters. Two fields carry
 * the project's @Transient annotation. One of them, safetyStockNum, feeds the only computed
 * accessor, getActualAvailableStockNum, which subtracts it from availableStockNum. No other method
 * derives or checks a value.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Extends the BasePO from the project support package, which is a different BasePO from the
 * product model one that the neighbouring stock classes extend, so inherited members may differ
 * between them.
 */
public class ErpWarehouseStockPO extends BasePO {

    /**
     * 仓库id
     */
    private Long warehouseId;

    /**
     * erp商品编码
     */
    private String erpGoodsCode;

    /**
     * 库存编码
     */
    private String code;

    /**
     * 实际销售可用数量
     */
    private BigDecimal stockNum;

    /**
     * 冻结数量
     */
    private BigDecimal freezeStockNum;

    /**
     * 显示可用数量
     */
    private BigDecimal availableStockNum;

    /**
     * 平均成本价
     */
    private BigDecimal costPrice;

    /**
     * 库存整体更新时间
     */
    private Date lastModifyTime;

    /**
     * 安全库存数量
     */
    @Transient
    private BigDecimal safetyStockNum;

    /**
     * 实际可用库存
     */
    @Transient
    private BigDecimal actualAvailableStockNum;

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setErpGoodsCode(String erpGoodsCode) {
        this.erpGoodsCode = erpGoodsCode;
    }

    public String getErpGoodsCode() {
        return erpGoodsCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public Date getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public BigDecimal getSafetyStockNum() {
        return safetyStockNum;
    }

    public void setSafetyStockNum(BigDecimal safetyStockNum) {
        this.safetyStockNum = safetyStockNum;
    }

    /**
     * 获取实际可用库存 = 可用库存-安全库存
     */
    public BigDecimal getActualAvailableStockNum() {
        // The result is computed on every call rather than read from the actualAvailableStockNum
        // field, and it is not clamped. With availableStockNum 100, a null safety stock gives 100,
        // 30 gives 70, and 120 gives -20. A null availableStockNum throws NullPointerException.
        // The result takes the larger scale of the two operands.
        return availableStockNum.subtract(ObjectUtils.defaultIfNull(safetyStockNum, BigDecimal.ZERO));
    }

}

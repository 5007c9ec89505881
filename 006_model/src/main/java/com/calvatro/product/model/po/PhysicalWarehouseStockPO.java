/*
 * Extends the ERP warehouse stock PO with the share of stock assigned to one physical warehouse.
 * It adds a BigDecimal ratio, the assigned quantity, the physical warehouse code, that warehouse's
 * own stock count and a store id, all through plain accessors.
 */
package com.calvatro.product.model.po;

import java.math.BigDecimal;

/**
 * 物理仓库的商品库存
 */
public class PhysicalWarehouseStockPO extends ErpWarehouseStockPO {


    /**
     * 物理仓库的分摊价的比例
     */
    private BigDecimal assignValue;

    /**
     * This is a boxed Long, so it is null until set, unlike the two int counts below.
     */
    private Long storeId;

    /**
     * 分摊出的库存数量
     */
    private int assignStockNum;

    /**
     * 分摊出的物理仓库编号
     */
    private String physicalWarehouseCode;

    /**
     * 物理仓库的库存数量
     */
    private int physicalWarehouseStockNum;

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * The counts are primitive ints, so an unset count reads as 0 and can never be null. A value
     * above 2147483647 cannot be stored.
     */
    public int getAssignStockNum() {
        return assignStockNum;
    }

    public void setAssignStockNum(int assignStockNum) {
        this.assignStockNum = assignStockNum;
    }

    public String getPhysicalWarehouseCode() {
        return physicalWarehouseCode;
    }

    public void setPhysicalWarehouseCode(String physicalWarehouseCode) {
        this.physicalWarehouseCode = physicalWarehouseCode;
    }

    public int getPhysicalWarehouseStockNum() {
        return physicalWarehouseStockNum;
    }

    public void setPhysicalWarehouseStockNum(int physicalWarehouseStockNum) {
        this.physicalWarehouseStockNum = physicalWarehouseStockNum;
    }
}

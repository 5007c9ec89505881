/*
 * Pairs a code with a thirdProductCode for one merchant, warehouse and source channel, and carries
 * that pairing's cost price and stock figures. The stock, frozen stock and virtual available
 * stock, and the ratio, are BigDecimal rather than integers, so fractional amounts can be held.
 * Compare them with compareTo, because BigDecimal.equals also compares scale. The class only
 * stores values, and no field is derived from another here.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class SkuThirdCodeMappingPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * Null and zero stay distinct here; nothing turns a missing price into zero.
     */
    private BigDecimal costPrice;
    private BigDecimal freezeStockNum;
    /**
     * This is an Integer flag, so it can be null as well as any number; unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer isDeleted;
    private Long merchantId;
    private String sourceChannel;
    private BigDecimal stockNum;
    /**
     * No range is enforced, and virtualAvailableStockNum is not computed from stockNum and this
     * ratio inside this class, so the three must be set consistently by whoever fills them.
     */
    private BigDecimal stockRatio;
    private String thirdProductCode;
    private BigDecimal virtualAvailableStockNum;
    private Long warehouseId;
    private Integer warehouseType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getStockRatio() {
        return stockRatio;
    }

    public void setStockRatio(BigDecimal stockRatio) {
        this.stockRatio = stockRatio;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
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
}

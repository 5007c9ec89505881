/*
 * Holds eleven properties over BasePO: four BigDecimal quantities or prices, four String codes,
 * the Integer isDeleted and two Long identifiers. Each is accessed through a plain getter and
 * setter. No method here compares, validates or derives any of them.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class SkuThirdCodeMappingDetailPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * Stored as given and never computed from stockNum and freezeStockNum. For example, setting
     * stockNum to 10 and freezeStockNum to 3 leaves availableStockNum null until it is set itself.
     */
    private BigDecimal availableStockNum;
    private String code;
    /**
     * costPrice is a BigDecimal with no scale or rounding applied here, so a value such as 1.2345
     * is kept with all four decimals.
     */
    private BigDecimal costPrice;
    private BigDecimal freezeStockNum;
    private Integer isDeleted;
    private Long merchantId;
    /**
     * The String codes are kept exactly as passed, without trimming or case change, so " A1" and
     * "A1" are different values.
     */
    private String outWarehouseCode;
    private String sourceChannel;
    private BigDecimal stockNum;
    private String thirdProductCode;
    private Long warehouseId;

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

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

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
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

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}

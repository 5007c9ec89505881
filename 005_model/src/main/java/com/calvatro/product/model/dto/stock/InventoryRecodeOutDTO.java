/*
 * Reports one inventory record for an mpId in a warehouse: its id, code and status, the merchant,
 * two stock quantities, and who created it and when. It is a mutable serializable bean; fields
 * start null and each setter stores what it is given.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class InventoryRecodeOutDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long inventoryId;
    private String inventoryCode;
    private Integer inventoryStatus;
    private Long merchantId;
    private Long warehouseId;
    private Long mpId;
    /**
     * stockNum and inventoryStockNum are separate values with no derived relation here; a
     * difference such as 10 minus 8 gives 2 only if a caller computes it with BigDecimal.subtract.
     */
    private BigDecimal stockNum;
    private BigDecimal inventoryStockNum;
    private String createUsername;
    /**
     * java.util.Date is mutable and the setter and getter pass the same object, so changing that
     * Date after setting it also changes this record's createTime.
     */
    private Date createTime;

    public Long getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(Long inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public Integer getInventoryStatus() {
        return inventoryStatus;
    }

    public void setInventoryStatus(Integer inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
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

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getInventoryStockNum() {
        return inventoryStockNum;
    }

    public void setInventoryStockNum(BigDecimal inventoryStockNum) {
        this.inventoryStockNum = inventoryStockNum;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}

/*
 * Mutable record of a freeze against virtual stock. It links a bill, a message id and a process
 * type to a virtual stock id, a store stock record id and a warehouse, and it carries one
 * BigDecimal amount. It has no store or channel fields, unlike the channel journal record, so the
 * virtual stock id and the store stock record id are its only links to those rows. Accessors read
 * and write fields directly.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class ImVirtualStockFreezeRecordPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String billCode;
    private String billType;
    private Long merchantId;
    private Long merchantProductId;
    private String messageId;
    /**
     * Raw Integer code that this class never reads; null is allowed, and unboxing it then throws
     * NullPointerException.
     */
    private Integer processType;
    private Long productId;
    /**
     * Nothing here rejects a zero or negative amount, so callers must check whatever range they
     * need.
     */
    private BigDecimal stockNum;
    /**
     * These are two separate id links; both may be null, and setting one does not touch the other.
     */
    private Long storeStockRecordId;
    private Long virtualStockId;
    private String warehouseCode;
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

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Long getStoreStockRecordId() {
        return storeStockRecordId;
    }

    public void setStoreStockRecordId(Long storeStockRecordId) {
        this.storeStockRecordId = storeStockRecordId;
    }

    public Long getVirtualStockId() {
        return virtualStockId;
    }

    public void setVirtualStockId(Long virtualStockId) {
        this.virtualStockId = virtualStockId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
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

/*
 * Mutable journal entry for a freeze on channel-level stock. It ties a bill, a message id and a
 * process type to a store stock id, a store, a channel and a warehouse, and it carries one
 * BigDecimal amount. Unlike the store bill log, it has a single stockNum instead of separate
 * freeze, unfreeze and deduction amounts, so any distinction between kinds of movement has to come
 * from other fields such as processType or billType, which this class never reads. Flags and
 * statuses are stored as raw values without checks.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class ImVirtualChannelFreezeJournalRecordPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String billCode;
    private String billType;
    private String channelCode;
    /**
     * isAvailable is an Integer code, not a boolean; unboxing it while null throws
     * NullPointerException.
     */
    private Integer isAvailable;
    private Long itemId;
    private Long merchantId;
    private Long merchantProductId;
    /**
     * Plain String with no uniqueness rule here; detecting a repeated message needs a check
     * outside this class.
     */
    private String messageId;
    /**
     * processType is an Integer while virRecordStatus is a String, so they are compared
     * differently: the type with Integer.equals or intValue, the status with String.equals.
     */
    private Integer processType;
    private Long productId;
    /**
     * Nothing here constrains its sign, so a zero or negative BigDecimal is stored as given.
     */
    private BigDecimal stockNum;
    private String storeCode;
    private Long storeId;
    private String storeName;
    /**
     * storeStockId, storeId and storeCode are independent fields, so setting one leaves the others
     * unchanged.
     */
    private Long storeStockId;
    private String thirdMerchantProductCode;
    /**
     * Status held as free text; a case difference such as "a" versus "A" makes String.equals
     * return false.
     */
    private String virRecordStatus;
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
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

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getStoreStockId() {
        return storeStockId;
    }

    public void setStoreStockId(Long storeStockId) {
        this.storeStockId = storeStockId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public String getVirRecordStatus() {
        return virRecordStatus;
    }

    public void setVirRecordStatus(String virRecordStatus) {
        this.virRecordStatus = virRecordStatus;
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

/*
 * Serializable log entry for one stock movement on a bill. It ties bill and order codes, a message
 * id and a channel to the merchant, product, item, store and warehouse involved, together with the
 * quantities moved. Each location is described several ways, by Long id, by code and by name, and
 * the class checks none of them against the others. Every field is boxed or a reference, so any
 * may be null, and setters only assign.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ImStoreStockBillLogDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * billType is a String, while processType, freezeFlag and stockLevel below are Integer codes.
     * Checks on the bill type therefore compare strings with equals, not numbers.
     */
    private String billCode;
    private String billType;
    private String channelCode;
    private Date createTime;
    /**
     * Four BigDecimal quantities are stored side by side: stockNum, freezeStockNum,
     * unFreezeStockNum and deductionStockNum. None is derived from another here. Compare them with
     * compareTo, because equals also weighs scale, so 2.0 and 2.00 differ under equals.
     */
    private BigDecimal deductionStockNum;
    /**
     * This flag is boxed, so a null freezeFlag is distinct from every numeric value and unboxing
     * it throws NullPointerException.
     */
    private Integer freezeFlag;
    private BigDecimal freezeStockNum;
    private Long id;
    /**
     * itemId, merchantProductId, productId and storeStockId are separate Long keys. Setting one
     * leaves the others untouched, so the filler must keep them pointing at the same stock.
     */
    private Long itemId;
    private Long merchantId;
    private Long merchantProductId;
    /**
     * messageId is a String kept alongside the bill and order codes, and nothing here requires it
     * to be unique.
     */
    private String messageId;
    private String orderCode;
    private Integer processType;
    private Long productId;
    private Integer stockLevel;
    private BigDecimal stockNum;
    /**
     * The store is identified three ways, by storeCode, storeId and storeName, and each is set
     * separately.
     */
    private String storeCode;
    private Long storeId;
    private String storeName;
    private Long storeStockId;
    private String thirdMerchantProductCode;
    private BigDecimal unFreezeStockNum;
    /**
     * The warehouse follows the same pattern as the store: code, id and name are independent
     * fields.
     */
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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public BigDecimal getDeductionStockNum() {
        return deductionStockNum;
    }

    public void setDeductionStockNum(BigDecimal deductionStockNum) {
        this.deductionStockNum = deductionStockNum;
    }

    public Integer getFreezeFlag() {
        return freezeFlag;
    }

    public void setFreezeFlag(Integer freezeFlag) {
        this.freezeFlag = freezeFlag;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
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

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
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

    public BigDecimal getUnFreezeStockNum() {
        return unFreezeStockNum;
    }

    public void setUnFreezeStockNum(BigDecimal unFreezeStockNum) {
        this.unFreezeStockNum = unFreezeStockNum;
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

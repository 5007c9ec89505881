/*
 * Holds one batch-level stock change for a warehouse. It records the batch, the product details,
 * the bill behind the change, the changed and prior quantities, and the source warehouse, target
 * warehouse and merchant. It is a plain mutable bean with no logic. Each field is read and written
 * only through its own getter and setter pair. Nothing checks or links the values, so callers must
 * supply consistent data themselves. It extends BasePO, so any common fields defined there come
 * along with each record.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;

/**
 * Quantities use BigDecimal so fractional amounts such as 0.5 keep their exact decimal value
 * instead of picking up binary floating-point rounding.
 */
public class ImWarehouseStockBatchJournalRecordPO extends BasePO {
    /**
     * Boxed Long, so null means the id has not been set. Nothing here checks that the id points at
     * an existing row.
     */
    private Long imWarehouseRealStockId;

    /**
     * Links this batch row to a journal record only by number. Changes to that record are not
     * reflected in this object.
     */
    private Long imWarehouseStockJournalRecordId;

    /**
     * Free text with no parsing or format check in this class. Any structure inside it is up to
     * the code that writes and reads it.
     */
    private String batchAttrs;
    /**
     * 批次号
     */
    private String batchNo;

    /**
     * 商品id
     */
    private Long merchantProductId;

    /**
     * 商品内部编码
     */
    private String mpCode;

    /**
     * 商品名称
     */
    private String mpName;

    /**
     * 商品货号
     */
    private String artNo;

    /**
     * SPU编码
     */
    private String spuCode;

    /**
     * 商品条码
     */
    private String barCode;

    /**
     * 计量单位名称
     */
    private String calculationUnitName;

    /**
     * Boxed Integer with no allowed range enforced here. Null and any int value are accepted as
     * given.
     */
    private Integer processType;

    /**
     * billType, billCode and subBillCode together identify the document behind the change. All
     * three are plain strings and none is validated here.
     */
    private String billType;

    private String billCode;

    /**
     * A finer-grained code under billCode. Nothing here requires it to be set when billCode is
     * set, or the reverse.
     */
    private String subBillCode;

    /**
     * 变动数量
     */
    private BigDecimal stockNum;

    /**
     * 来源仓ID
     */
    private Long sourceWarehouseId;

    /**
     * 来源仓名称
     */
    private String sourceWarehouseName;

    /**
     * 来源仓编号
     */
    private String sourceWarehouseCode;

    /**
     * 消息唯一标识
     */
    private String messageId;

    /**
     * 变动前数量
     */
    private BigDecimal beforeNum;

    /**
     * 仓ID
     */
    private Long warehouseId;

    /**
     * 仓名称
     */
    private String warehouseName;

    /**
     * 仓编号
     */
    private String warehouseCode;

    /**
     * 商家ID
     */
    private Long merchantId;

    /**
     * 商家名称
     */
    private String merchantName;

    /**
     * 商品ID
     */
    private Long productId;

    public void setImWarehouseRealStockId(Long imWarehouseRealStockId) {
        this.imWarehouseRealStockId = imWarehouseRealStockId;
    }

    public Long getImWarehouseRealStockId() {
        return imWarehouseRealStockId;
    }

    public void setImWarehouseStockJournalRecordId(Long imWarehouseStockJournalRecordId) {
        this.imWarehouseStockJournalRecordId = imWarehouseStockJournalRecordId;
    }

    public Long getImWarehouseStockJournalRecordId() {
        return imWarehouseStockJournalRecordId;
    }

    public void setBatchAttrs(String batchAttrs) {
        this.batchAttrs = batchAttrs;
    }

    public String getBatchAttrs() {
        return batchAttrs;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public String getMpCode() {
        return mpCode;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public String getMpName() {
        return mpName;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    public String getCalculationUnitName() {
        return calculationUnitName;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setSubBillCode(String subBillCode) {
        this.subBillCode = subBillCode;
    }

    public String getSubBillCode() {
        return subBillCode;
    }

    /**
     * Stores the reference as given. stockNum and beforeNum are independent here, so with
     * beforeNum 10 and a change of 3, any resulting total must be worked out by the caller.
     */
    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setSourceWarehouseId(Long sourceWarehouseId) {
        this.sourceWarehouseId = sourceWarehouseId;
    }

    public Long getSourceWarehouseId() {
        return sourceWarehouseId;
    }

    public void setSourceWarehouseName(String sourceWarehouseName) {
        this.sourceWarehouseName = sourceWarehouseName;
    }

    public String getSourceWarehouseName() {
        return sourceWarehouseName;
    }

    public void setSourceWarehouseCode(String sourceWarehouseCode) {
        this.sourceWarehouseCode = sourceWarehouseCode;
    }

    public String getSourceWarehouseCode() {
        return sourceWarehouseCode;
    }

    /**
     * No uniqueness check is done here, so a repeated message id is stored like any other value.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setBeforeNum(BigDecimal beforeNum) {
        this.beforeNum = beforeNum;
    }

    public BigDecimal getBeforeNum() {
        return beforeNum;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getProductId() {
        return productId;
    }
}

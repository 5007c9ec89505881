/*
 * Holds one stock-in operation as a mutable, serializable bean with no behaviour of its own. It
 * records the target store and warehouse, an optional source store and warehouse, the product and
 * merchant, quantity and total cost, the bill that caused it, status codes and an optional batch
 * breakdown. Jackson binds it from JSON, and Swagger reads its annotations to document the model.
 * Each field is private with a plain getter and setter, so fields can be set in any order and any
 * of them may be null until a caller fills it; nothing is validated or defaulted here.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

/**
 * Jackson skips JSON properties that have no matching field instead of failing, so a sender that
 * adds extra keys still binds, but a misspelled key is dropped silently and leaves its field null.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown=true)
public class StockInDTO implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes streams written with the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -894912450443983307L;

    /**
     * The required flag only marks the Swagger documentation; nothing in this class rejects a
     * null, so a missing id passes through unless a consumer checks it.
     */
    @ApiModelProperty(value = "库存操作门店ID", required = true)
    private Long targetStoreId;

    /**
     * Names and codes are plain values kept next to the ids; nothing ties them to targetStoreId or
     * targetWarehouseId, so they can disagree if set separately.
     */
    private String targetStoreName;

    private String targetStoreCode;

    @ApiModelProperty(value = "库存操作仓库ID", required = true)
    private Long targetWarehouseId;

    private String targetWarehouseName;

    private String targetWarehouseCode;

    @ApiModelProperty(value = "产品ID")
    private Long productId;

    /**
     * The JSON form of this java.sql.Timestamp depends on the Jackson mapper's date settings, not
     * on this class.
     */
    @ApiModelProperty(value = "单据点击处理的时间", required = true)
    private Timestamp billTime;

    private String billUserAccount;

    private String billUserName;

    private Integer stockProcessType;

    /**
     * The three bill-type levels are independent strings; only billType carries a required flag,
     * and nothing here checks that the sub type belongs to the parent type.
     */
    private String parentBillType;

    private String subBillType;

    @ApiModelProperty(value = "事务类型", required = true)
    private String billType;

    /**
     * billCode together with billLineNum points at one line of a bill; both are flagged required
     * but are stored exactly as given.
     */
    @ApiModelProperty(value = "单据编号，来源编号", required = true)
    private String billCode;

    @ApiModelProperty(value = "单据行号", required = true)
    private Long billLineNum;

    /**
     * The source store and warehouse fields carry no annotation and may all stay null; like the
     * target ones, their names and codes are not checked against the ids.
     */
    private Long sourceStoreId;

    private String sourceStoreName;

    private String sourceStoreCode;

    private Long sourceWarehouseId;

    private String sourceWarehouseName;

    private String sourceWarehouseCode;

    /**
     * BigDecimal keeps the quantity exact, but no scale, sign or positivity is enforced: 2, 2.0
     * and 2.00 arrive with different scales and compare unequal with equals but equal with
     * compareTo.
     */
    @ApiModelProperty(value = "库存数量", required = true)
    private BigDecimal targetStockNum;

    /**
     * totalCost is independent of targetStockNum and no unit price is derived here, so a cost of
     * 10.00 for quantity 4 is stored as is, and any per-unit value such as 2.50 is left to the
     * reader.
     */
    private BigDecimal totalCost;

    @ApiModelProperty(value = "商家ID")
    private Long targetMerchantId;

    @ApiModelProperty(value = "商家商品ID")
    private Long targetMerchantProductId;

    /**
     * The class neither generates nor checks this id; whatever the caller sets is carried
     * unchanged.
     */
    @ApiModelProperty(value = "幂等唯一标示", required = true)
    private Long messageId;

    private Long imWarehouseRealStockId;

    /**
     * Both task status fields are nullable Integer codes, so an unset status is null rather than
     * 0, and unboxing one without a null check throws NullPointerException.
     */
    private Integer storeStockTaskStatus;

    private Integer channelStockTaskStatus;

    /**
     * batchCode is a single string alongside the batch list below; no code here keeps the two
     * consistent.
     */
    private String batchCode;

    private String targetMerchantName;

    private String targetMerchantCode;

    /**
     * The list may be null or empty, and its entries are not summed or compared against
     * targetStockNum.
     */
    @ApiModelProperty("批次列表")
    private List<StockBatchInDTO> stockBatchInDTOS;

    public String getTargetMerchantName() {
        return targetMerchantName;
    }

    public void setTargetMerchantName(String targetMerchantName) {
        this.targetMerchantName = targetMerchantName;
    }

    public String getTargetMerchantCode() {
        return targetMerchantCode;
    }

    public void setTargetMerchantCode(String targetMerchantCode) {
        this.targetMerchantCode = targetMerchantCode;
    }

    public BigDecimal getTargetStockNum() {
        return targetStockNum;
    }

    public void setTargetStockNum(BigDecimal targetStockNum) {
        this.targetStockNum = targetStockNum;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public Long getTargetStoreId() {
        return targetStoreId;
    }

    public void setTargetStoreId(Long targetStoreId) {
        this.targetStoreId = targetStoreId;
    }

    public String getTargetStoreName() {
        return targetStoreName;
    }

    public void setTargetStoreName(String targetStoreName) {
        this.targetStoreName = targetStoreName;
    }

    public String getTargetStoreCode() {
        return targetStoreCode;
    }

    public void setTargetStoreCode(String targetStoreCode) {
        this.targetStoreCode = targetStoreCode;
    }

    public Long getTargetWarehouseId() {
        return targetWarehouseId;
    }

    public void setTargetWarehouseId(Long targetWarehouseId) {
        this.targetWarehouseId = targetWarehouseId;
    }

    public String getTargetWarehouseName() {
        return targetWarehouseName;
    }

    public void setTargetWarehouseName(String targetWarehouseName) {
        this.targetWarehouseName = targetWarehouseName;
    }

    public String getTargetWarehouseCode() {
        return targetWarehouseCode;
    }

    public void setTargetWarehouseCode(String targetWarehouseCode) {
        this.targetWarehouseCode = targetWarehouseCode;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Timestamp getBillTime() {
        return billTime;
    }

    public void setBillTime(Timestamp billTime) {
        this.billTime = billTime;
    }

    public String getBillUserAccount() {
        return billUserAccount;
    }

    public void setBillUserAccount(String billUserAccount) {
        this.billUserAccount = billUserAccount;
    }

    public String getBillUserName() {
        return billUserName;
    }

    public void setBillUserName(String billUserName) {
        this.billUserName = billUserName;
    }

    public Integer getStockProcessType() {
        return stockProcessType;
    }

    public void setStockProcessType(Integer stockProcessType) {
        this.stockProcessType = stockProcessType;
    }

    public String getParentBillType() {
        return parentBillType;
    }

    public void setParentBillType(String parentBillType) {
        this.parentBillType = parentBillType;
    }

    public String getSubBillType() {
        return subBillType;
    }

    public void setSubBillType(String subBillType) {
        this.subBillType = subBillType;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public Long getBillLineNum() {
        return billLineNum;
    }

    public void setBillLineNum(Long billLineNum) {
        this.billLineNum = billLineNum;
    }

    public Long getSourceStoreId() {
        return sourceStoreId;
    }

    public void setSourceStoreId(Long sourceStoreId) {
        this.sourceStoreId = sourceStoreId;
    }

    public String getSourceStoreName() {
        return sourceStoreName;
    }

    public void setSourceStoreName(String sourceStoreName) {
        this.sourceStoreName = sourceStoreName;
    }

    public String getSourceStoreCode() {
        return sourceStoreCode;
    }

    public void setSourceStoreCode(String sourceStoreCode) {
        this.sourceStoreCode = sourceStoreCode;
    }

    public Long getSourceWarehouseId() {
        return sourceWarehouseId;
    }

    public void setSourceWarehouseId(Long sourceWarehouseId) {
        this.sourceWarehouseId = sourceWarehouseId;
    }

    public String getSourceWarehouseName() {
        return sourceWarehouseName;
    }

    public void setSourceWarehouseName(String sourceWarehouseName) {
        this.sourceWarehouseName = sourceWarehouseName;
    }

    public String getSourceWarehouseCode() {
        return sourceWarehouseCode;
    }

    public void setSourceWarehouseCode(String sourceWarehouseCode) {
        this.sourceWarehouseCode = sourceWarehouseCode;
    }

    public Long getTargetMerchantId() {
        return targetMerchantId;
    }

    public void setTargetMerchantId(Long targetMerchantId) {
        this.targetMerchantId = targetMerchantId;
    }

    public Long getTargetMerchantProductId() {
        return targetMerchantProductId;
    }

    public void setTargetMerchantProductId(Long targetMerchantProductId) {
        this.targetMerchantProductId = targetMerchantProductId;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Long getImWarehouseRealStockId() {
        return imWarehouseRealStockId;
    }

    public void setImWarehouseRealStockId(Long imWarehouseRealStockId) {
        this.imWarehouseRealStockId = imWarehouseRealStockId;
    }

    public Integer getStoreStockTaskStatus() {
        return storeStockTaskStatus;
    }

    public void setStoreStockTaskStatus(Integer storeStockTaskStatus) {
        this.storeStockTaskStatus = storeStockTaskStatus;
    }

    public Integer getChannelStockTaskStatus() {
        return channelStockTaskStatus;
    }

    public void setChannelStockTaskStatus(Integer channelStockTaskStatus) {
        this.channelStockTaskStatus = channelStockTaskStatus;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are visible
     * through this object.
     */
    public List<StockBatchInDTO> getStockBatchInDTOS() {
        return stockBatchInDTOS;
    }

    /**
     * Stores the caller's list reference as given, so later edits to that list show up here, and
     * passing null clears the batches.
     */
    public void setStockBatchInDTOS(List<StockBatchInDTO> stockBatchInDTOS) {
        this.stockBatchInDTOS = stockBatchInDTOS;
    }
}

/*
 * Holds one stock-out operation as a mutable, serializable bean. It carries the same target,
 * source, product, merchant, quantity, cost, bill and status fields as StockInDTO, plus ids and a
 * flag for freezing and unfreezing stock, a list of serial numbers and an optional batch
 * breakdown. There is no logic here: every field is private with a plain getter and setter and
 * stays null until a caller sets it. Jackson binds it from JSON and Swagger reads its annotations,
 * so the required flags describe the contract but are not enforced here.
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
 * Unknown JSON keys are ignored during Jackson binding rather than rejected, so a payload built
 * for a wider model still deserializes, but its extra keys are lost.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown=true)
public class StockOutDTO implements Serializable {
    /**
     * Java serialization stream version; altering it makes previously written streams fail to
     * deserialize.
     */
    private static final long serialVersionUID = -4895265049652571554L;

    /**
     * Required here is Swagger metadata only; both the setter and deserialization accept a null
     * target store id.
     */
    @ApiModelProperty(value = "库存操作门店ID", required = true)
    private Long targetStoreId;

    private String targetStoreName;

    private String targetStoreCode;

    @ApiModelProperty(value = "库存操作仓库ID", required = true)
    private Long targetWarehouseId;

    private String targetWarehouseName;

    private String targetWarehouseCode;

    @ApiModelProperty(value = "产品ID")
    private Long productId;

    /**
     * The JSON form of this java.sql.Timestamp follows the Jackson mapper's date configuration.
     */
    @ApiModelProperty(value = "单据点击处理的时间", required = true)
    private Timestamp billTime;

    private String billUserAccount;

    private String billUserName;

    private Integer stockProcessType;

    private String parentBillType;

    private String subBillType;

    /**
     * Unlike billType in StockInDTO, this field has no Swagger annotation, so the documented model
     * gives it neither a description nor a required flag.
     */
    private String billType;

    /**
     * billCode plus billLineNum locate one line of a bill; neither is checked here for blank or
     * duplicate values.
     */
    @ApiModelProperty(value = "单据编号，来源编号", required = true)
    private String billCode;

    @ApiModelProperty(value = "单据行号", required = true)
    private Long billLineNum;

    /**
     * The source location fields are optional and unannotated; ids, names and codes are
     * independent values and can disagree if set separately.
     */
    private Long sourceStoreId;

    private String sourceStoreName;

    private String sourceStoreCode;

    private Long sourceWarehouseId;

    private String sourceWarehouseName;

    private String sourceWarehouseCode;

    /**
     * The quantity is kept as BigDecimal with no scale or sign rule; for example 5 and 5.00 are
     * unequal under equals but equal under compareTo, so compareTo is the comparison that ignores
     * scale.
     */
    @ApiModelProperty(value = "库存数量", required = true)
    private BigDecimal targetStockNum;

    /**
     * totalCost is stored independently of targetStockNum, and nothing here derives one from the
     * other.
     */
    private BigDecimal totalCost;

    @ApiModelProperty(value = "商家ID")
    private Long targetMerchantId;

    @ApiModelProperty(value = "商品ID")
    private Long targetMerchantProductId;

    /**
     * This id is neither generated nor validated here; the caller-supplied value is carried
     * unchanged and is separate from the freeze and unfreeze ids below.
     */
    @ApiModelProperty(value = "幂等唯一标示", required = true)
    private Long messageId;

    private Long imWarehouseRealStockId;

    private Integer storeStockTaskStatus;

    private Integer channelStockTaskStatus;

    /**
     * freezeMessageId, syncFreeze and unFreezeMessageId are three separate values that nothing in
     * the class ties together, so any combination can be sent, including an unfreeze id with
     * syncFreeze null.
     */
    @ApiModelProperty(value = "冻结唯一标识", required = true)
    private Long freezeMessageId;

    /**
     * syncFreeze is an Integer, not a Boolean, so the meaning of its codes lies with whoever reads
     * it; an unset value is null, and unboxing it throws NullPointerException.
     */
    @ApiModelProperty(value = "是否同时解冻", required = true)
    private Integer syncFreeze;

    // 序列号列表
    private List<String> serialNums;

    /**
     * The batch list and the serial-number list are independent and either may be null or empty;
     * neither is counted against targetStockNum.
     */
    @ApiModelProperty("批次列表")
    private List<StockBatchOutDTO> stockBatchOutDTOS;

    @ApiModelProperty(value = "解冻唯一标示", required = true)
    private Long unFreezeMessageId;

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

    public Long getFreezeMessageId() {
        return freezeMessageId;
    }

    public void setFreezeMessageId(Long freezeMessageId) {
        this.freezeMessageId = freezeMessageId;
    }

    public Integer getSyncFreeze() {
        return syncFreeze;
    }

    public void setSyncFreeze(Integer syncFreeze) {
        this.syncFreeze = syncFreeze;
    }

    /**
     * Returns the stored serial-number list itself, so a caller that modifies it changes this
     * object's data; duplicates and blanks are not filtered.
     */
    public List<String> getSerialNums() {
        return serialNums;
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public void setSerialNums(List<String> serialNums) {
        this.serialNums = serialNums;
    }

    /**
     * Like the serial numbers, the batch list returned is the one stored here, not a copy.
     */
    public List<StockBatchOutDTO> getStockBatchOutDTOS() {
        return stockBatchOutDTOS;
    }

    public void setStockBatchOutDTOS(List<StockBatchOutDTO> stockBatchOutDTOS) {
        this.stockBatchOutDTOS = stockBatchOutDTOS;
    }

    public Long getUnFreezeMessageId() {
        return unFreezeMessageId;
    }

    public void setUnFreezeMessageId(Long unFreezeMessageId) {
        this.unFreezeMessageId = unFreezeMessageId;
    }
}

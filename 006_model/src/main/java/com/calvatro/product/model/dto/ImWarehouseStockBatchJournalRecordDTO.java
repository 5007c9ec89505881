/*
 * Holds one journal entry for a batch-level stock movement. It records the stock account and
 * parent journal record it belongs to, the batch, product and warehouse, the direction and amount
 * of the movement, the bill behind it and the quantity before it. It is a mutable bean whose
 * setters and getters store and return values unchanged, with no computation between fields. Bean
 * Validation annotations are checked only when a validator runs over an instance, and the Swagger
 * annotations feed API documentation only. The id accessors override methods of the implemented
 * interfaces.
 */
package com.calvatro.product.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * <p>
 *  实际仓库批次库存流水表 DTO对象
 * </p>
 */

@ApiModel(value = "im_warehouse_stock_batch_journal_recordDTO")
public class ImWarehouseStockBatchJournalRecordDTO implements IEntity, IBaseId<Long> {

    @ApiModelProperty("")
    private Long id;

    /**
     * Both parent references are unconstrained Longs, so validation passes when either is null;
     * linking the entry to its account and parent journal row is left to the code that fills it.
     */
    @ApiModelProperty(value = "实际仓库库存账户表ID",notes = "最大长度：19")
    private Long imWarehouseRealStockId;

    @ApiModelProperty(value = "实际仓库库存流水表ID",notes = "最大长度：19")
    private Long imWarehouseStockJournalRecordId;

    @Size(min = 0,max = 1073741824, message = "批次属性输入不正确")
    @ApiModelProperty(value = "批次属性",notes = "最大长度：1073741824")
    private String batchAttrs;

    @NotNull
    @Size(min = 1,max = 20, message = "批次号输入不正确")
    @ApiModelProperty(value = "批次号",notes = "最大长度：20")
    private String batchNo;

    @ApiModelProperty(value = "商家商品ID",notes = "最大长度：19")
    private Long merchantProductId;

    @Size(min = 0,max = 50, message = "商品编码输入不正确")
    @ApiModelProperty(value = "商品编码",notes = "最大长度：50")
    private String mpCode;

    @Size(min = 0,max = 50, message = "商品名称输入不正确")
    @ApiModelProperty(value = "商品名称",notes = "最大长度：100")
    private String mpName;

    @Size(min = 0,max = 50, message = "货号输入不正确")
    @ApiModelProperty(value = "货号",notes = "最大长度：50")
    private String artNo;

    @Size(min = 0,max = 50, message = "SPU编码输入不正确")
    @ApiModelProperty(value = "SPU编码",notes = "最大长度：50")
    private String spuCode;

    @Size(min = 0,max = 50, message = "条码输入不正确")
    @ApiModelProperty(value = "条码",notes = "最大长度：50")
    private String barCode;

    @Size(min = 0,max = 50, message = "单位名称输入不正确")
    @ApiModelProperty(value = "单位名称",notes = "最大长度：100")
    private String calculationUnitName;

    /**
     * The value is a plain Integer with no range constraint, so null or a value outside the codes
     * listed in the annotation still passes validation; the class itself never acts on the
     * direction.
     */
    @ApiModelProperty(value = "库存流水处理方向：1、冻结2、解冻、3、扣减、4、加库、5、减库",notes = "最大长度：10")
    private Integer processType;

    @Size(min = 0,max = 60, message = "事务类型编码输入不正确")
    @ApiModelProperty(value = "事务类型编码",notes = "最大长度：60")
    private String billType;

    @Size(min = 0,max = 50, message = "单据编码输入不正确")
    @ApiModelProperty(value = "单据编码",notes = "最大长度：50")
    private String billCode;

    @Size(min = 0,max = 50, message = "子单据编码输入不正确")
    @ApiModelProperty(value = "子单据编码",notes = "最大长度：50")
    private String subBillCode;

    /**
     * The amount is stored as given and nothing here applies it to beforeNum, so for example
     * beforeNum 10 and stockNum 3 stay two separate values, and any resulting quantity has to be
     * worked out by the caller according to processType.
     */
    @ApiModelProperty(value = "操作库存数量",notes = "最大长度：12")
    private BigDecimal stockNum;

    /**
     * The source warehouse id, name and code are held apart from the warehouseId, warehouseName
     * and warehouseCode fields below, and all three may be null.
     */
    @ApiModelProperty(value = "库存来源仓库ID",notes = "最大长度：19")
    private Long sourceWarehouseId;

    @Size(min = 0,max = 50, message = "源仓库名称输入不正确")
    @ApiModelProperty(value = "源仓库名称",notes = "最大长度：100")
    private String sourceWarehouseName;

    @Size(min = 0,max = 50, message = "源仓库编码输入不正确")
    @ApiModelProperty(value = "源仓库编码",notes = "最大长度：50")
    private String sourceWarehouseCode;

    /**
     * This is the second required text field: null, "" and anything longer than 255 characters
     * fail validation, while the class itself does nothing to make the value unique.
     */
    @NotNull
    @Size(min = 1,max = 255, message = "幂等唯一标示输入不正确")
    @ApiModelProperty(value = "幂等唯一标示",notes = "最大长度：255")
    private String messageId;

    /**
     * This is a snapshot value set by the caller; the class never relates it to stockNum or any
     * other field.
     */
    @ApiModelProperty(value = "操作前库存",notes = "最大长度：12")
    private BigDecimal beforeNum;

    @ApiModelProperty(value = "仓库ID",notes = "最大长度：19")
    private Long warehouseId;

    @Size(min = 0,max = 50, message = "仓库名称输入不正确")
    @ApiModelProperty(value = "仓库名称",notes = "最大长度：100")
    private String warehouseName;

    @Size(min = 0,max = 50, message = "仓库编码输入不正确")
    @ApiModelProperty(value = "仓库编码",notes = "最大长度：50")
    private String warehouseCode;

    /**
     * merchantId and productId are unconstrained, so null passes validation.
     */
    @ApiModelProperty(value = "商家ID",notes = "最大长度：19")
    private Long merchantId;

    @Size(min = 0,max = 50, message = "仓库名称输入不正确")
    @ApiModelProperty(value = "仓库名称",notes = "最大长度：100")
    private String merchantName;

    @ApiModelProperty(value = "产品id",notes = "最大长度：19")
    private Long productId;

    private int row;

    /**
     * Overrides an interface accessor; id has no constraint, so an entry with a null id still
     * validates.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public void setImWarehouseRealStockId(Long imWarehouseRealStockId) {
        this.imWarehouseRealStockId = imWarehouseRealStockId;
    }

    public Long getImWarehouseRealStockId() {
        return this.imWarehouseRealStockId;
    }

    public void setImWarehouseStockJournalRecordId(Long imWarehouseStockJournalRecordId) {
        this.imWarehouseStockJournalRecordId = imWarehouseStockJournalRecordId;
    }

    public Long getImWarehouseStockJournalRecordId() {
        return this.imWarehouseStockJournalRecordId;
    }

    public void setBatchAttrs(String batchAttrs) {
        this.batchAttrs = batchAttrs;
    }

    public String getBatchAttrs() {
        return this.batchAttrs;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBatchNo() {
        return this.batchNo;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return this.merchantProductId;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public String getMpCode() {
        return this.mpCode;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public String getMpName() {
        return this.mpName;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getArtNo() {
        return this.artNo;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getSpuCode() {
        return this.spuCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBarCode() {
        return this.barCode;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    public String getCalculationUnitName() {
        return this.calculationUnitName;
    }

    /**
     * The getter returns the Integer as stored, so a caller that compares it with an int literal
     * must check for null first, or unboxing throws a NullPointerException.
     */
    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public Integer getProcessType() {
        return this.processType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillType() {
        return this.billType;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return this.billCode;
    }

    public void setSubBillCode(String subBillCode) {
        this.subBillCode = subBillCode;
    }

    public String getSubBillCode() {
        return this.subBillCode;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getStockNum() {
        return this.stockNum;
    }

    public void setSourceWarehouseId(Long sourceWarehouseId) {
        this.sourceWarehouseId = sourceWarehouseId;
    }

    public Long getSourceWarehouseId() {
        return this.sourceWarehouseId;
    }

    public void setSourceWarehouseName(String sourceWarehouseName) {
        this.sourceWarehouseName = sourceWarehouseName;
    }

    public String getSourceWarehouseName() {
        return this.sourceWarehouseName;
    }

    public void setSourceWarehouseCode(String sourceWarehouseCode) {
        this.sourceWarehouseCode = sourceWarehouseCode;
    }

    public String getSourceWarehouseCode() {
        return this.sourceWarehouseCode;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public void setBeforeNum(BigDecimal beforeNum) {
        this.beforeNum = beforeNum;
    }

    public BigDecimal getBeforeNum() {
        return this.beforeNum;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return this.warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return this.warehouseName;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseCode() {
        return this.warehouseCode;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return this.merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return this.merchantName;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getProductId() {
        return this.productId;
    }
}

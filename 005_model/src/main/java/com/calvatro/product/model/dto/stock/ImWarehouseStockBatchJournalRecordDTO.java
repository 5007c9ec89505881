/*
 * Holds one batch-level stock journal record: the batch (batchNo, batchAttrs), the merchant
 * product and its codes, the warehouse and an optional source warehouse, the bill codes, a
 * processType code, the quantity stockNum and the prior stock level beforeNum. Apart from row,
 * each field has a getter and setter that pass the value through unchanged. Nothing is derived or
 * checked in code. The javax.validation annotations act only when a validator is run over the
 * bean. Then batchNo and messageId must be non-null and non-empty, while the other strings may be
 * null or empty up to their Size caps.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Swagger lists the type under the name given in ApiModel. The Long type argument of IBaseId
 * matches the id field and its overridden accessors.
 */
@ApiModel("im_warehouse_stock_batch_journal_recordDTO")
public class ImWarehouseStockBatchJournalRecordDTO implements IEntity, IBaseId<Long> {
    /**
     * id
     */
    @ApiModelProperty
    private Long              id;

    /**
     * 实际仓库库存账户表ID
     */
    @ApiModelProperty(value = "实际仓库库存账户表ID", notes = "最大长度：19")
    private Long              imWarehouseRealStockId;

    /**
     * 实际仓库库存流水表ID
     */
    @ApiModelProperty(value = "实际仓库库存流水表ID", notes = "最大长度：19")
    private Long              imWarehouseStockJournalRecordId;

    /**
     * 批次属性
     */
    @ApiModelProperty(value = "批次属性", notes = "最大长度：1073741824")
    @Size(min = 0, max = 1073741824, message = "批次属性输入不正确")
    private String            batchAttrs;

    /**
     * 批次号
     */
    @ApiModelProperty(value = "批次号", notes = "最大长度：20")
    @NotNull
    @Size(min = 1, max = 20, message = "批次号输入不正确")
    private String            batchNo;

    /**
     * 商家商品ID
     */
    @ApiModelProperty(value = "商家商品ID", notes = "最大长度：19")
    private Long              merchantProductId;

    /**
     * 商品编码
     */
    @ApiModelProperty(value = "商品编码", notes = "最大长度：50")
    @Size(min = 0, max = 50, message = "商品编码输入不正确")
    private String            mpCode;

    /**
     * 商品名称
     */
    @ApiModelProperty(value = "商品名称", notes = "最大长度：100")
    @Size(min = 0, max = 50, message = "商品名称输入不正确")
    private String            mpName;

    /**
     * 货号
     */
    @ApiModelProperty(value = "货号", notes = "最大长度：50")
    @Size(min = 0, max = 50, message = "货号输入不正确")
    private String            artNo;

    /**
     * SPU编码
     */
    @ApiModelProperty(value = "SPU编码", notes = "最大长度：50")
    @Size(min = 0, max = 50, message = "SPU编码输入不正确")
    private String            spuCode;

    /**
     * 条码
     */
    @ApiModelProperty(value = "条码", notes = "最大长度：50")
    @Size(min = 0, max = 50, message = "条码输入不正确")
    private String            barCode;

    /**
     * 单位名称
     */
    @ApiModelProperty(value = "单位名称", notes = "最大长度：100")
    @Size(min = 0, max = 50, message = "单位名称输入不正确")
    private String            calculationUnitName;

    /**
     * 库存流水处理方向：1、冻结2、解冻、3、扣减、4、加库、5、减库
     */
    @ApiModelProperty(value = "库存流水处理方向：1、冻结2、解冻、3、扣减、4、加库、5、减库", notes = "最大长度：10")
    private Integer           processType;

    /**
     * 事务类型编码
     */
    @ApiModelProperty(value = "事务类型编码", notes = "最大长度：60")
    @Size(min = 0, max = 60, message = "事务类型编码输入不正确")
    private String            billType;

    /**
     * 单据编码
     */
    @ApiModelProperty(value = "单据编码", notes = "最大长度：50")
    @Size(min = 0, max = 50, message = "单据编码输入不正确")
    private String            billCode;

    /**
     * 子单据编码
     */
    @ApiModelProperty(value = "子单据编码", notes = "最大长度：50")
    @Size(min = 0, max = 50, message = "子单据编码输入不正确")
    private String            subBillCode;

    /**
     * 操作库存数量
     */
    @ApiModelProperty(value = "操作库存数量", notes = "最大长度：12")
    private BigDecimal        stockNum;

    /**
     * 库存来源仓库ID
     */
    @ApiModelProperty(value = "库存来源仓库ID", notes = "最大长度：19")
    private Long              sourceWarehouseId;

    /**
     * 源仓库名称
     */
    @ApiModelProperty(value = "源仓库名称", notes = "最大长度：100")
    @Size(min = 0, max = 50, message = "源仓库名称输入不正确")
    private String            sourceWarehouseName;

    /**
     * 源仓库编码
     */
    @ApiModelProperty(value = "源仓库编码", notes = "最大长度：50")
    @Size(min = 0, max = 50, message = "源仓库编码输入不正确")
    private String            sourceWarehouseCode;

    /**
     * 幂等唯一标示
     */
    @ApiModelProperty(value = "幂等唯一标示", notes = "最大长度：255")
    @NotNull
    @Size(min = 1, max = 255, message = "幂等唯一标示输入不正确")
    private String            messageId;

    /**
     * beforeNum has no Javadoc and no constraint annotation. The class never combines it with
     * stockNum, so this bean holds no after-operation level.
     */
    @ApiModelProperty(value = "操作前库存", notes = "最大长度：12")
    private BigDecimal        beforeNum;

    /**
     * 仓库ID
     */
    @ApiModelProperty(value = "仓库ID", notes = "最大长度：19")
    private Long              warehouseId;

    /**
     * 仓库名称
     */
    @ApiModelProperty(value = "仓库名称", notes = "最大长度：100")
    @Size(min = 0, max = 50, message = "仓库名称输入不正确")
    private String            warehouseName;

    /**
     * 仓库编码
     */
    @ApiModelProperty(value = "仓库编码", notes = "最大长度：50")
    @Size(min = 0, max = 50, message = "仓库编码输入不正确")
    private String            warehouseCode;

    /**
     * 商家ID
     */
    @ApiModelProperty(value = "商家ID", notes = "最大长度：19")
    private Long              merchantId;

    /**
     * 商家名称
     */
    @ApiModelProperty(value = "仓库名称", notes = "最大长度：100")
    @Size(min = 0, max = 50, message = "仓库名称输入不正确")
    private String            merchantName;

    /**
     * 产品id
     */
    @ApiModelProperty(value = "产品id", notes = "最大长度：19")
    private Long              productId;
    private int row;

    //setter
    @Override
    public void setId(Long id) {
        // Overrides a method of the implemented interfaces, so code working through them assigns
        // the identifier here. Null is accepted.
        this.id = id;
    }

    //getter
    @Override
    public Long getId() {
        // Returns null until setId has been called, since a Long field defaults to null.
        return this.id;
    }

    //setter
    public void setImWarehouseRealStockId(Long imWarehouseRealStockId) {
        // imWarehouseRealStockId and imWarehouseStockJournalRecordId are plain Long references.
        // This class neither loads nor checks the records they name.
        this.imWarehouseRealStockId = imWarehouseRealStockId;
    }

    //getter
    public Long getImWarehouseRealStockId() {
        return this.imWarehouseRealStockId;
    }

    //setter
    public void setImWarehouseStockJournalRecordId(Long imWarehouseStockJournalRecordId) {
        this.imWarehouseStockJournalRecordId = imWarehouseStockJournalRecordId;
    }

    //getter
    public Long getImWarehouseStockJournalRecordId() {
        return this.imWarehouseStockJournalRecordId;
    }

    //setter
    public void setBatchAttrs(String batchAttrs) {
        // Stored as given. When validated, null and an empty string both pass, because Size treats
        // null as valid and its minimum here is 0.
        this.batchAttrs = batchAttrs;
    }

    //getter
    public String getBatchAttrs() {
        return this.batchAttrs;
    }

    //setter
    public void setBatchNo(String batchNo) {
        // No check here: a null or empty batchNo is stored, and it is rejected only when a
        // validator evaluates NotNull and Size(min = 1, max = 20). For example, "" fails the
        // minimum of 1, a 21-character value fails the maximum of 20, and "B001" passes.
        this.batchNo = batchNo;
    }

    //getter
    public String getBatchNo() {
        // Returns whatever was last set, so a bean that never went through validation may hand
        // back null despite NotNull.
        return this.batchNo;
    }

    //setter
    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    //getter
    public Long getMerchantProductId() {
        return this.merchantProductId;
    }

    //setter
    public void setMpCode(String mpCode) {
        // The product code, article number, SPU code and barcode are separate strings with no
        // shared check. Each may be null or empty and passes up to its own Size cap of 50.
        this.mpCode = mpCode;
    }

    //getter
    public String getMpCode() {
        return this.mpCode;
    }

    //setter
    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    //getter
    public String getMpName() {
        return this.mpName;
    }

    //setter
    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    //getter
    public String getArtNo() {
        return this.artNo;
    }

    //setter
    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    //getter
    public String getSpuCode() {
        return this.spuCode;
    }

    //setter
    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    //getter
    public String getBarCode() {
        return this.barCode;
    }

    //setter
    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    //getter
    public String getCalculationUnitName() {
        return this.calculationUnitName;
    }

    //setter
    public void setProcessType(Integer processType) {
        // Stored as given. No constraint limits processType to the codes listed on the field, so
        // 0, 6 or null are kept and pass validation alike.
        this.processType = processType;
    }

    //getter
    public Integer getProcessType() {
        return this.processType;
    }

    //setter
    public void setBillType(String billType) {
        this.billType = billType;
    }

    //getter
    public String getBillType() {
        return this.billType;
    }

    //setter
    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    //getter
    public String getBillCode() {
        return this.billCode;
    }

    //setter
    public void setSubBillCode(String subBillCode) {
        this.subBillCode = subBillCode;
    }

    //getter
    public String getSubBillCode() {
        return this.subBillCode;
    }

    //setter
    public void setStockNum(BigDecimal stockNum) {
        // Any BigDecimal is kept, including null, zero or a negative value. No constraint
        // annotation bounds stockNum in sign, scale or presence.
        this.stockNum = stockNum;
    }

    //getter
    public BigDecimal getStockNum() {
        // BigDecimal is immutable, so the stored reference can be returned without the value
        // changing later.
        return this.stockNum;
    }

    //setter
    public void setSourceWarehouseId(Long sourceWarehouseId) {
        // The source warehouse fields are independent of warehouseId, warehouseName and
        // warehouseCode. Nothing here requires either set to be filled or to differ.
        this.sourceWarehouseId = sourceWarehouseId;
    }

    //getter
    public Long getSourceWarehouseId() {
        return this.sourceWarehouseId;
    }

    //setter
    public void setSourceWarehouseName(String sourceWarehouseName) {
        this.sourceWarehouseName = sourceWarehouseName;
    }

    //getter
    public String getSourceWarehouseName() {
        return this.sourceWarehouseName;
    }

    //setter
    public void setSourceWarehouseCode(String sourceWarehouseCode) {
        this.sourceWarehouseCode = sourceWarehouseCode;
    }

    //getter
    public String getSourceWarehouseCode() {
        return this.sourceWarehouseCode;
    }

    //setter
    public void setMessageId(String messageId) {
        // Like batchNo, messageId may be stored as null or "" here. NotNull and Size(min = 1, max
        // = 255) reject those only at validation time, while a 255-character value still passes.
        this.messageId = messageId;
    }

    //getter
    public String getMessageId() {
        // Since messageId and batchNo are the only strings marked NotNull, an unvalidated bean may
        // return null here as well.
        return this.messageId;
    }

    //setter
    public void setBeforeNum(BigDecimal beforeNum) {
        this.beforeNum = beforeNum;
    }

    //getter
    public BigDecimal getBeforeNum() {
        return this.beforeNum;
    }

    //setter
    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    //getter
    public Long getWarehouseId() {
        return this.warehouseId;
    }

    //setter
    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    //getter
    public String getWarehouseName() {
        return this.warehouseName;
    }

    //setter
    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    //getter
    public String getWarehouseCode() {
        return this.warehouseCode;
    }

    //setter
    public void setMerchantId(Long merchantId) {
        // merchantId and merchantName are set independently, so a bean can hold an id with no name
        // or the reverse.
        this.merchantId = merchantId;
    }

    //getter
    public Long getMerchantId() {
        return this.merchantId;
    }

    //setter
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    //getter
    public String getMerchantName() {
        return this.merchantName;
    }

    //setter
    public void setProductId(Long productId) {
        // productId is kept apart from merchantProductId, and the bean holds no link between the
        // two ids.
        this.productId = productId;
    }

    //getter
    public Long getProductId() {
        return this.productId;
    }

}

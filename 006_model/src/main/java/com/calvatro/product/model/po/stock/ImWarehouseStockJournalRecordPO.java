/*
 * Holds one stock journal entry: a single change to the physical stock account of one warehouse
 * and one merchant product, recorded with the bill that caused it and the quantity and version the
 * account had before the change. A new instance starts with version 0 and both timestamps set to
 * the current time. All other fields start null and are filled through setters. The class also
 * implements the inventory-organisation setter interface, so code that handles that interface can
 * fill it.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.po.mp.base.IInventoryOrgInfoSetAble;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * @Description : 库存流水记录PO
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown=true)
public class ImWarehouseStockJournalRecordPO extends BasePO implements IInventoryOrgInfoSetAble {

    /**
     * Fixed serial id, so serialized instances stay compatible while the field layout is
     * unchanged.
     */
    private static final long serialVersionUID = -3624832732343780583L;

    /**
     * Id of the physical stock account row that this entry changed, as distinct from the warehouse
     * id below.
     */
    @ApiModelProperty("实体仓库库存账户ID")
    private Long imWarehouseRealStockId;

    @ApiModelProperty("仓库ID")
    private Long warehouseId;

    @ApiModelProperty("仓库名称")
    private String warehouseName;

    @ApiModelProperty("仓库编码")
    private String warehouseCode;

    @ApiModelProperty("商家ID")
    private Long merchantId;

    @ApiModelProperty("产品ID")
    private Long productId;

    @ApiModelProperty("商家商品ID")
    private Long merchantProductId;

    /**
     * Stored as a raw Integer with no check here. Only codes 1 to 5 from the annotation have a
     * meaning, and any other value passes through unchanged.
     */
    @ApiModelProperty("库存流水处理方向 1、冻结 2、解冻 3、扣减 4、加库 5、减库")
    private Integer processType;

    @ApiModelProperty("事务类型编码")
    private String billType;

    @ApiModelProperty("单据编号")
    private String billCode;

    @ApiModelProperty("子单据编码")
    private String subBillCode;

    /**
     * Quantity moved by this entry. The direction comes from processType, not from the sign of
     * this number.
     */
    @ApiModelProperty("操作库存数量")
    private BigDecimal stockNum;

    /**
     * Account quantity before the change. For an add of 5 on a balance of 20, beforeNum is 20 and
     * stockNum is 5, so the balance after can be read as 25.
     */
    @ApiModelProperty("操作库存前数量")
    private BigDecimal beforeNum;

    /**
     * Version of the stock account before the change, kept apart from this record's own versionNo,
     * which the constructor sets to 0.
     */
    @ApiModelProperty("操作库存前版本号")
    private Integer beforeVersionNo;

    /**
     * Warehouse the stock came from. It is left null when an entry has no separate source.
     */
    @ApiModelProperty("库存来源仓库ID")
    private Long sourceWarehouseId;

    @ApiModelProperty("库存来源仓库名称")
    private String sourceWarehouseName;

    @ApiModelProperty("库存来源仓库编码")
    private String sourceWarehouseCode;

    /**
     * Idempotency key for the operation that produced this entry. Nothing in this class checks
     * that it is unique.
     */
    @ApiModelProperty("幂等唯一标识")
    private String messageId;

    /**
     * Each timestamp reads the clock in its own call, so createTime and updateTime can differ by a
     * millisecond.
     */
    public ImWarehouseStockJournalRecordPO() {
        this.setVersionNo(0);
        this.setCreateTime(new Timestamp(System.currentTimeMillis()));
        this.setUpdateTime(new Timestamp(System.currentTimeMillis()));
    }

    public Long getImWarehouseRealStockId() {
        return imWarehouseRealStockId;
    }

    public void setImWarehouseRealStockId(Long imWarehouseRealStockId) {
        this.imWarehouseRealStockId = imWarehouseRealStockId;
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

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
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

    public String getSubBillCode() {
        return subBillCode;
    }

    public void setSubBillCode(String subBillCode) {
        this.subBillCode = subBillCode;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getBeforeNum() {
        return beforeNum;
    }

    public void setBeforeNum(BigDecimal beforeNum) {
        this.beforeNum = beforeNum;
    }

    public Integer getBeforeVersionNo() {
        return beforeVersionNo;
    }

    public void setBeforeVersionNo(Integer beforeVersionNo) {
        this.beforeVersionNo = beforeVersionNo;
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

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}

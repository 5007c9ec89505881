/*
 * Header record of an in-warehouse transaction bill; its lines point back to it through the billId
 * of ImInventoryAdjustmentBillItemPO. It records the stock direction, the bill type and code, the
 * bill and audit status with their remarks, and the merchant and warehouse the bill belongs to,
 * each by both id and code. All members are plain accessors, and no value is derived from another.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 库内事务单据表头实体
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryAdjustmentBillPO extends BasePO {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2227721397555201674L;

    /**
     * Stored as a raw Integer; nothing here checks it against the two documented values, so null
     * or any other number is accepted.
     */
    @ApiModelProperty(value = "库存处理方向:1-减库 2-加库")
    private Integer stockProcessType;

    @ApiModelProperty(value = "事务类型编码")
    private String billType;

    @ApiModelProperty(value = "单据编号")
    private String billCode;

    /**
     * Like stockProcessType, this is accepted unchecked; the audit status below is a separate
     * field and is not kept in step with this one.
     */
    @ApiModelProperty(value = "单据状态 0待确认、1待处理、2已完成、3已取消")
    private Integer billStatus;

    @ApiModelProperty(value = "单据当前审核状态")
    private Integer billAuditStatus;

    @ApiModelProperty(value = "单据审核备注")
    private String billAuditRemark;

    @ApiModelProperty(value = "备注")
    private String billRemark;

    /**
     * Merchant and warehouse are each held by both id and code; setting one does not update the
     * other, so both must be set to keep them consistent.
     */
    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    @ApiModelProperty(value = "商家编码")
    private String merchantCode;

    @ApiModelProperty(value = "仓库ID")
    private Long warehouseId;

    @ApiModelProperty(value = "仓库编号")
    private String warehouseCode;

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

    public Integer getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(Integer billStatus) {
        this.billStatus = billStatus;
    }

    public Integer getBillAuditStatus() {
        return billAuditStatus;
    }

    public void setBillAuditStatus(Integer billAuditStatus) {
        this.billAuditStatus = billAuditStatus;
    }

    public String getBillAuditRemark() {
        return billAuditRemark;
    }

    public void setBillAuditRemark(String billAuditRemark) {
        this.billAuditRemark = billAuditRemark;
    }

    public String getBillRemark() {
        return billRemark;
    }

    public void setBillRemark(String billRemark) {
        this.billRemark = billRemark;
    }

    public Integer getStockProcessType() {
        return stockProcessType;
    }

    public void setStockProcessType(Integer stockProcessType) {
        this.stockProcessType = stockProcessType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }
}

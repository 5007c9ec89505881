/*
 * Header of a receive-use bill: owning merchant and warehouse, its own and source bill codes,
 * type, status and audit status, audit and completion details, red-reversal and general remarks,
 * and the stock movement direction. Detail lines refer to it through their billId. Every member is
 * a plain getter or setter, so no status transition, audit order or direction value is checked.
 * processType is documented as 4 to add stock and 5 to deduct stock, but it takes any Integer.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel
public class ImReceiveUseBillPO extends BasePO {

    /** 商家ID */
    @ApiModelProperty("商家ID")
    private Long merchantId;

    /** 仓库ID */
    @ApiModelProperty("仓库ID")
    private Long warehouseId;

    /** 单据编号 */
    @ApiModelProperty("单据编号")
    private String billCode;

    /** 来源单据编号 */
    @ApiModelProperty("来源单据编号")
    private String sourceBillCode;

    /** 单据类型 */
    @ApiModelProperty("单据类型")
    private String billType;

    /** 单据状态 */
    @ApiModelProperty("单据状态")
    private Integer billStatus;

    /** 单据审核状态 */
    @ApiModelProperty("单据审核状态")
    private Integer billAuditStatus;

    /** 审核人 */
    @ApiModelProperty("审核人")
    private String auditUsername;

    /** 审核时间 */
    @ApiModelProperty("审核时间")
    private Date auditTime;

    /** 审核备注 */
    @ApiModelProperty("审核备注")
    private String billAuditRemark;

    /** 完成人 */
    @ApiModelProperty("完成人")
    private String completeUsername;

    /** 完成时间 */
    @ApiModelProperty("完成时间")
    private Date completeTime;

    /** 红冲备注 */
    @ApiModelProperty("红冲备注")
    private String redRushRemark;

    /** 备注 */
    @ApiModelProperty("备注")
    private String remark;

    /** 库存流水处理方向:4-加库;5-减库 */
    @ApiModelProperty("库存流水处理方向:4-加库;5-减库")
    private Integer processType;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getSourceBillCode() {
        return sourceBillCode;
    }

    public void setSourceBillCode(String sourceBillCode) {
        this.sourceBillCode = sourceBillCode;
    }

    /**
     * The bill type is a String while both statuses are Integers, so type values are compared as
     * text, not as numbers.
     */
    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public Integer getBillStatus() {
        return billStatus;
    }

    /**
     * Any Integer or null is accepted, so the allowed statuses and their order are enforced
     * elsewhere, if at all.
     */
    public void setBillStatus(Integer billStatus) {
        this.billStatus = billStatus;
    }

    public Integer getBillAuditStatus() {
        return billAuditStatus;
    }

    /**
     * The audit status is not linked to billStatus, auditUsername or auditTime here. A caller
     * recording an audit therefore sets each of those fields itself.
     */
    public void setBillAuditStatus(Integer billAuditStatus) {
        this.billAuditStatus = billAuditStatus;
    }

    public String getAuditUsername() {
        return auditUsername;
    }

    public void setAuditUsername(String auditUsername) {
        this.auditUsername = auditUsername;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    /**
     * Date is mutable and only the reference is stored, so changing the passed Date later also
     * changes this field.
     */
    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public String getBillAuditRemark() {
        return billAuditRemark;
    }

    public void setBillAuditRemark(String billAuditRemark) {
        this.billAuditRemark = billAuditRemark;
    }

    public String getCompleteUsername() {
        return completeUsername;
    }

    public void setCompleteUsername(String completeUsername) {
        this.completeUsername = completeUsername;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    /**
     * Same shared-reference behaviour as the audit time: the caller's Date object becomes this
     * field.
     */
    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }

    public String getRedRushRemark() {
        return redRushRemark;
    }

    /**
     * Remark for the red reversal, kept apart from the general remark so both can be set on one
     * bill.
     */
    public void setRedRushRemark(String redRushRemark) {
        this.redRushRemark = redRushRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getProcessType() {
        return processType;
    }

    /**
     * For example, a deduction is stored as 5; no constant or enum limits the value, so 3 or null
     * would also be accepted.
     */
    public void setProcessType(Integer processType) {
        this.processType = processType;
    }
}

/*
 * Records twenty properties over BasePO: seven Strings, eight Integers, two Longs and three
 * BigDecimal amounts. Each is reached through a getter and setter that does no checks. Counters,
 * status codes and amounts are only carried here; none is updated, incremented or validated by
 * this class. Any retry counting or state change has to be done by the caller, which reads a
 * value, changes it and sets it back.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class StockOperateRetryLogPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String billCode;
    private String billType;
    private String businessType;
    /**
     * Stored whole; the setter does no truncation or trimming of the text.
     */
    private String failMsg;
    /**
     * Not incremented here. A caller counting attempts must read, add and set back, and handle
     * null first: on a fresh object getFailNum() returns null, and getFailNum() + 1 throws
     * NullPointerException on unboxing.
     */
    private Integer failNum;
    private Integer isDeleted;
    private Long itemId;
    private String messageId;
    private String orderCode;
    /**
     * The Integer code fields processType, retryType, status, releaseTryStatus and warehouseType
     * accept any Integer value or null. The class has no constants or checks to restrict them.
     */
    private Integer processType;
    /**
     * reduceNum, stockNum and unFreezeNum are independent BigDecimal values. Setting one does not
     * adjust the others.
     */
    private BigDecimal reduceNum;
    /**
     * Works like failNum: the class never changes it, so a caller that bumps it must read it,
     * treat null, add one and set the result back.
     */
    private Integer releaseTryNum;
    private Integer releaseTryStatus;
    private Integer retryType;
    private Integer status;
    private BigDecimal stockNum;
    private String thirdMerchantProductCode;
    private BigDecimal unFreezeNum;
    private Long warehouseId;
    private Integer warehouseType;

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

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public Integer getFailNum() {
        return failNum;
    }

    public void setFailNum(Integer failNum) {
        this.failNum = failNum;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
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

    public BigDecimal getReduceNum() {
        return reduceNum;
    }

    public void setReduceNum(BigDecimal reduceNum) {
        this.reduceNum = reduceNum;
    }

    public Integer getReleaseTryNum() {
        return releaseTryNum;
    }

    /**
     * The setter does no bound check, so zero or negative counts are stored unchanged.
     */
    public void setReleaseTryNum(Integer releaseTryNum) {
        this.releaseTryNum = releaseTryNum;
    }

    public Integer getReleaseTryStatus() {
        return releaseTryStatus;
    }

    public void setReleaseTryStatus(Integer releaseTryStatus) {
        this.releaseTryStatus = releaseTryStatus;
    }

    public Integer getRetryType() {
        return retryType;
    }

    public void setRetryType(Integer retryType) {
        this.retryType = retryType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getUnFreezeNum() {
        return unFreezeNum;
    }

    public void setUnFreezeNum(BigDecimal unFreezeNum) {
        this.unFreezeNum = unFreezeNum;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }
}

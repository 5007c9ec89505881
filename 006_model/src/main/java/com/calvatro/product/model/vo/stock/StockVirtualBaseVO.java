/*
 * Carries one virtual-stock operation for a single item and warehouse, both as an inbound request
 * and as the object passed between internal steps. Bean Validation annotations mark the request
 * fields that must be present, and they apply only when a validator is run on the object, for
 * example through @Valid. Fields marked with fastjson serialize=false are left out of JSON written
 * by fastjson. Those fields are still read when fastjson parses input, because only serialization
 * is switched off. The result of a step can travel on the same instance through errorEnum and
 * errMsg, so one object can go in as a request and also hold its failure.
 */
package com.calvatro.product.model.vo.stock;

import com.alibaba.fastjson.annotation.JSONField;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 虚拟库存基础VO
 * 这个VO可以承接外部请求信息
 * 及内部系统流转
 */
public class StockVirtualBaseVO implements Serializable {
    /**
     * 重试记录主键ID
     */
    private Long retryId;
    @NotBlank(message = "messageId不能为空")
    private String messageId;
    @NotBlank(message = "billType不能为空")
    private String billType;
    @NotBlank(message = "billCode不能为空")
    private String billCode;
    @NotNull(message = "itemId不能为空")
    private Long itemId;
    @NotNull(message = "warehouseId不能为空")
    private Long warehouseId;
    /**
     * 第三方code
     */
    private String thirdMerchantProductCode;
    /**
     * 库存数量
     */
    @NotNull(message = "stockNum不能为空")
    @Min(value = 0, message = "操作库存小于0")
    private BigDecimal stockNum;
    /**
     * 快照库存数
     */
    private BigDecimal snapshotStockNum;
    /**
     * 商家ID
     */
    @JSONField(serialize = false)
    private Long merchantId;
    /**
     * SKU商品ID
     */
    @JSONField(serialize = false)
    private Long merchantProductId;
    /**
     * SKU商品CODE
     */
    @JSONField(serialize = false)
    private String code;

    /**
     * 仓库类型
     */
    private Integer warehouseType;
    /**
     * 业务类型
     */
    private Integer businessType;
    /**
     * 门店库存配置表 ID
     */
    @JSONField(serialize = false)
    private Long storeStockId;
    /**
     * 虚拟库存级别
     */
    private Integer stockLevel;
    /**
     * 运营平台公司id
     */
    @JSONField(serialize = false)
    private Long companyId;
    /**
     * 虚拟库存冻结记录表ID
     */
    @JSONField(serialize = false)
    private Long virtualFreezeJournalRecordId;
    /**
     * 订单code
     */
    @JSONField(serialize = false)
    private String orderCode;
    /**
     * 操作类型
     */
    private Integer processType;
    /**
     * 错误枚举
     */
    @JSONField(serialize = false)
    private OmsStockErrorEnum errorEnum;
    /**
     * errMsg is excluded from fastjson output like errorEnum. It is still written by Java
     * serialization, because the field is not transient.
     */
    @JSONField(serialize = false)
    private String errMsg;

    public Long getRetryId() {
        return retryId;
    }

    public void setRetryId(Long retryId) {
        this.retryId = retryId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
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

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getSnapshotStockNum() {
        return snapshotStockNum;
    }

    public void setSnapshotStockNum(BigDecimal snapshotStockNum) {
        this.snapshotStockNum = snapshotStockNum;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    /**
     * merchantId, merchantProductId, code, storeStockId, companyId, virtualFreezeJournalRecordId
     * and orderCode are all marked serialize=false. Values set here are therefore missing from
     * fastjson output of this object, but Java serialization keeps them.
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public Long getStoreStockId() {
        return storeStockId;
    }

    public void setStoreStockId(Long storeStockId) {
        this.storeStockId = storeStockId;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getVirtualFreezeJournalRecordId() {
        return virtualFreezeJournalRecordId;
    }

    public void setVirtualFreezeJournalRecordId(Long virtualFreezeJournalRecordId) {
        this.virtualFreezeJournalRecordId = virtualFreezeJournalRecordId;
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

    /**
     * A JSON response built with fastjson from this object omits the enum. A caller that needs the
     * failure reason in a response has to copy it into another field.
     */
    public OmsStockErrorEnum getErrorEnum() {
        return errorEnum;
    }

    public void setErrorEnum(OmsStockErrorEnum errorEnum) {
        this.errorEnum = errorEnum;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}

/*
 * Carries one stock-change request for a single item in a single warehouse, with bill identity, an
 * idempotency key and optional merchant, order and error fields. The javax.validation annotations
 * reject bad values only when a validator runs on the object, for example through @Valid; plain
 * setters bypass them. It extends BasePO and overrides BasePO's companyId accessors with its own
 * field.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class StockReilatyBaseVO extends BasePO implements Serializable {


    @NotBlank(message = "messageId不能为空")
    private String messageId;       // 幂等唯一标识

    /**
     * Checked the same way as messageId; the message text is what a validation failure reports
     * when this field is blank.
     */
    @NotBlank(message = "billType不能为空")
    private String billType;        // 单据类型编码

    @NotBlank(message = "billCode不能为空")
    private String billCode;        // 单据编号

    /**
     * Unlike the three fields above, channelCode has no constraint, so a request without it still
     * validates.
     */
    private String channelCode;     // 渠道编号
    /**
     * 商品ID
     */
    @NotNull(message = "itemId不能为空")
    private Long itemId;

    /**
     * 仓库ID
     */
    @NotNull(message = "warehouseId不能为空")
    private Long warehouseId;

    /**
     * 第三方商家商品编码
     */
    private String thirdMerchantProductCode;

    /**
     * 库存数量
     */
    @NotNull(message = "stockNum不能为空")
    @Min(value = 0, message = "操作库存小于0")
    private BigDecimal stockNum;

    /**
     * 商家ID
     */
    private Long merchantId;

    /**
     * 商家商品ID
     */
    private Long merchantProductId;

    /**
     * 商品编码
     */
    private String code;

    /**
     * 仓库类型
     */
    private Integer warehouseType;

    /**
     * 业务类型
     */
    private String businessType;

    /**
     * 要操作的库存级别
     */
    private Integer stockLevel;

    /**
     * 公司ID
     */
    private Long companyId;

    /**
     * 订单号
     */
    private String orderCode;

    /**
     * 异常类型
     */
    private OmsStockErrorEnum errorEnum;
    /**
     * Free-text companion to errorEnum; neither field carries a constraint, so either may be null.
     */
    private String errMsg;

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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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

    public Long getMerchantId() {
        return merchantId;
    }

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

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    /**
     * Overriding means code that holds this object as a BasePO reads this class's own companyId
     * field, not whatever BasePO's version returns.
     */
    @Override
    public Long getCompanyId() {
        return companyId;
    }

    /**
     * Likewise, setting companyId through a BasePO reference writes only this class's field.
     */
    @Override
    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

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

/*
 * Holds one virtual stock request as a serializable bean: ids for the message, bill, item,
 * warehouse, store and channel, the quantity to deduct or roll back, and internal lookup and
 * outcome fields set while the request is handled. Bean Validation marks messageId, billType and
 * billCode as non-blank, itemId as non-null, and stockNum as non-null and at least 0. These checks
 * only take effect when a validator is run on the object. Fields flagged with fastjson's
 * @JSONField(serialize = false) are left out of fastjson output, but they can still be read from
 * incoming JSON and still travel through Java serialization. The nested ErpStock type carries one
 * stock figure for a store product and warehouse as a separate sub-object.
 */
package com.calvatro.product.model.vo.stock;

import com.alibaba.fastjson.annotation.JSONField;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that id and breaks reading Java-serialized instances written before
 * the change, including instances of subclasses.
 */
public class StockVirtualBaseVO implements Serializable {


    /**
     * Carries no validation or fastjson flag, so it is serialized and may stay null.
     */
    private Long retryId;
    /**
     * 主键
     */
    private Long id;

    /**
     * 消息id
     */
    @NotBlank(message = "messageId不能为空")
    private String messageId;

    /**
     * 单据类型
     */
    @NotBlank(message = "billType不能为空")
    private String billType;

    /**
     * 业务单号
     */
    @NotBlank(message = "billCode不能为空")
    private String billCode;

    /**
     * 商品ID
     */
    @NotNull(message = "itemId不能为空")
    private Long itemId;

    /**
     * 仓库ID
     */
    private Long warehouseId;

    /**
     * 渠道商品id
     */
    private String thirdMerchantProductCode;

    /**
     * 虚拟库存扣减/回退
     */
    @NotNull(message = "stockNum不能为空")
    @Min(value = 0, message = "操作库存小于0")
    private BigDecimal stockNum;

    /**
     * 操作库存快照
     */
    private BigDecimal snapshotStockNum;

    /**
     * 商家ID
     */
    @JSONField(serialize = false)
    private Long merchantId;

    /**
     * 商家商品id
     */
    @JSONField(serialize = false)
    private Long merchantProductId;

    /**
     * 渠道code
     */
    private String channelCode;

    /**
     * IM——storeId
     */
    private Long storeId;

    /**
     * 门店商品编码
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
    private String businessType;

    /**
     * 门店库存id
     */
    @JSONField(serialize = false)
    private Long storeStockId;


    /**
     * 冻结库存的等级
     */
    private Integer stockLevel;

    /**
     * 公司id
     */
    @JSONField(serialize = false)
    private Long companyId;

    /**
     * 冻结库存流水表id
     */
    @JSONField(serialize = false)
    private Long virtualFreezeJournalRecordId;

    /**
     * 订单编号
     */
    @JSONField(serialize = false)
    private String orderCode;

    /**
     * 处理类型
     */
    private Integer processType;


    /**
     * The error outcome pair is excluded from fastjson output, so a failure recorded here never
     * appears in JSON written by fastjson. Jackson does not read these fastjson flags.
     */
    @JSONField(serialize = false)
    private OmsStockErrorEnum errorEnum;

    /**
     * Free-text companion to errorEnum; the two are set independently and nothing here keeps them
     * in step.
     */
    @JSONField(serialize = false)
    private String errMsg;

    /**
     * Kept out of fastjson output like the other lookup fields. Because the outer class is
     * Serializable, ErpStock must be Serializable too, or Java serialization fails with
     * NotSerializableException whenever this field is non-null.
     */
    @JSONField(serialize = false)
    private StockVirtualBaseVO.ErpStock erpStock;

    /**
     * Serialized and unvalidated; stays null unless a caller sets it.
     */
    private Long assignStockTaskId;

    /**
     * Independent of ErpStock.sysSource: setting one never copies the value to the other.
     */
    private String sysSource;


    /**
     * Static nested type, so it can be created without an outer instance. It declares no
     * serialVersionUID of its own, and unlike the outer class it has no validation annotations, so
     * its stockNum may be null or negative.
     */
    public static class ErpStock implements Serializable {

        /**
         * 第三方商品id
         */
        private String thirdMerchantCode;

        /**
         * 门店商品编码
         */
        private String code;

        /**
         * 仓库id
         */
        private Long warehouseId;

        /**
         * 仓库code
         */
        private String warehouseCode;

        /**
         * 操作库存
         */
        private BigDecimal stockNum;

        /**
         * 上一次同步最后修改时间
         */
        private Date lastModifyTime;


        private String sysSource;


        public String getThirdMerchantCode() {
            return thirdMerchantCode;
        }

        public void setThirdMerchantCode(String thirdMerchantCode) {
            this.thirdMerchantCode = thirdMerchantCode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public BigDecimal getStockNum() {
            return stockNum;
        }

        public void setStockNum(BigDecimal stockNum) {
            this.stockNum = stockNum;
        }

        public Date getLastModifyTime() {
            return lastModifyTime;
        }

        /**
         * Stores the given Date reference as is, so a caller that later mutates that Date also
         * changes this value.
         */
        public void setLastModifyTime(Date lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public String getSysSource() {
            return sysSource;
        }

        public void setSysSource(String sysSource) {
            this.sysSource = sysSource;
        }
    }


    public Long getRetryId() {
        return retryId;
    }

    public void setRetryId(Long retryId) {
        this.retryId = retryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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

    public Long getAssignStockTaskId() {
        return assignStockTaskId;
    }

    public void setAssignStockTaskId(Long assignStockTaskId) {
        this.assignStockTaskId = assignStockTaskId;
    }

    public ErpStock getErpStock() {
        return erpStock;
    }

    /**
     * Stores the reference itself, so later changes to that ErpStock object show through
     * getErpStock.
     */
    public void setErpStock(ErpStock erpStock) {
        this.erpStock = erpStock;
    }

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }
}

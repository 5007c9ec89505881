/*
 * Records one product pushed through a dispatch task: the task and batch it belongs to, its
 * source, the target store and channel, product codes and name, sale and sync settings, stock and
 * prices, and the outcome status with a failure reason. It is a plain mutable bean on top of
 * ProjectBasePO, with getters and setters only, and it computes or validates nothing.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to create an
 * instance, and every field starts as null until a setter runs.
 */
public class MerchantProductDispatchRecord extends ProjectBasePO {

    /** 任务id */
    private Long taskId;
    /** 批次号 */
    private String batchNo;
    /** 来源渠道 */
    private String sourceChannel;
    /** 来源类型 */
    private Integer sourceType;

    /** 操作类型 */
    private Integer optType;

    /** 店铺id */
    private Long storeId;
    /** 商家商品id */
    private Long merchantProductId;
    /** 渠道 */
    private String channelCode;
    /** 商家id */
    private Long merchantId;
    /** 商品编码 */
    private String code;
    /** 商品id */
    private Long storeProductId;
    /** 商品名称 */
    private String chineseName;
    /** 销售状态 */
    private Integer canSale;
    /** 价格同步等级 */
    private Integer priceLevel;
    /** 库存同步等级 */
    private Integer stockLevel;
    /** 第三方商品编码 */
    private String thirdProductCode;
    /** 第三方商家商品编码 */
    private String thirdMerchantProductCode;

    /** 商品库存 */
    private BigDecimal stock;
    /** 含税销售价 */
    private BigDecimal salePriceWithTax;
    /** 含税采购价 */
    private BigDecimal purchasePriceWithTax;
    /** 集采标准价 */
    private BigDecimal singlePrice;
    /** 图片链接 */
    private String media;

    /** 任务状态 */
    private Integer status;
    /** 失败原因 */
    private String failReason;


    /**
     * optType is an integer code whose values are not defined in this class. The setter stores any
     * value, including null.
     */
    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * Two product ids are kept, this one and storeProductId, and the class does not link or check
     * them against each other.
     */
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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    /**
     * The third-party product code and the third-party merchant product code are separate fields,
     * and setting one leaves the other untouched.
     */
    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    /**
     * Stock is a BigDecimal, so fractional quantities fit. No sign or scale check is applied.
     */
    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    /**
     * The sale price, purchase price and single price are stored independently. None is derived
     * from or compared with another.
     */
    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    /**
     * sourceChannel is free text, while sourceType is an integer code. Both are stored as given.
     */
    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * The batch number is a String, while taskId is a Long. The record keeps both and does not tie
     * them together.
     */
    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    /**
     * Nothing couples status to failReason. A reason can be stored under any status, and each
     * setter leaves the other field unchanged.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}

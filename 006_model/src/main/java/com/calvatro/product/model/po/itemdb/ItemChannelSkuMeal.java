/*
 * Holds one line of a channel product bundle: a channel sku placed under a parent channel sku,
 * with its pharmacy sku, quantity, main and gift markers, prices, the split of the bundle price
 * and profit, and audit fields. Each accessor reads or writes its field directly, with no checks
 * or derived logic, so every computed figure described in the annotations must be filled in by the
 * caller. All fields use boxed or object types, so any of them may be null.
 */
package com.calvatro.product.model.po.itemdb;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * parentChannelSkuId and channelSkuId are separate Long ids, so each row ties the parent channel
 * product to one channel product.
 */
@ApiModel(value = "渠道商品套餐表")
public class ItemChannelSkuMeal {

    @ApiModelProperty(value = "主键id")
    private Long id;

    /**
     * 父渠道商品的id
     */
    @ApiModelProperty(value = "父渠道商品Id")
    private Long parentChannelSkuId;

    /**
     * 渠道商品id
     */
    @ApiModelProperty(value = "渠道商品id")
    private Long channelSkuId;

    /**
     * 药店sku
     */
    @ApiModelProperty(value = "药店sku")
    private Long pharmacySkuId;

    /**
     * 北京商品ID
     */
    @ApiModelProperty(value = "北京商品ID")
    private  Integer bjGoodsId;

    /**
     * 是否主品
     */
    @ApiModelProperty(value = "是否主品（0：否；1：是）")
    private Integer isMain;

    /**
     * 是否赠品
     */
    @ApiModelProperty(value = "是否赠品（0：否；1：是）")
    private Integer isGift;

    /**
     * 商品数量
     */
    @ApiModelProperty(value = "商品数量")
    private Integer quantity;

    /**
     * As the annotation states, a null or empty batch number marks a normal item and a filled one
     * a discounted item. Nothing here enforces it, and the Integer isMain and isGift above are
     * described as 0 or 1 but accept any value or null.
     */
    @ApiModelProperty(value = "批次号(不填写批号为正常品；填写批号为折销品)")
    private String batchNumber;

/**
     * 单品售价
     */
    @ApiModelProperty(value = "单品售价")
    private BigDecimal saleUnitPrice;

    /**
     * The annotation's formula is sale price divided by bundle total, times unit price times
     * quantity. With sale price 90, total 100, unit price 20 and quantity 2, it gives 90 / 100 *
     * 40 = 36. The field only stores the result, so rounding and a zero total must be handled by
     * whoever computes it.
     */
    @ApiModelProperty(value = "套餐拆分金额（销售价/套餐总价*(单价*数量)）")
    private BigDecimal splitAmount;

    /**
     * The annotation marks this as a percentage, so 25 means a quarter, not 0.25.
     */
    @ApiModelProperty(value = "套餐拆分比例（百分比）")
    private BigDecimal splitRatio;

    /**
     * Gross profit follows sale price minus cost amount plus rebate, for example 36 - 30 + 2 = 8.
     * The margin field below holds a rate and is likewise stored, not computed.
     */
    @ApiModelProperty(value = "套餐拆分毛利额=销售价-成本金额+返利金额")
    private BigDecimal grossProfitAmount;

    @ApiModelProperty(value = "套餐拆分毛利率")
    private BigDecimal grossProfitMargin;

    /**
     * pharmacyOuterSku is a String, unlike the Long pharmacySkuId, so it can hold codes that are
     * not numeric.
     */
    @ApiModelProperty(value = "药店外部商品编码")
    private String pharmacyOuterSku;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    /**
     * The user ids are strings, kept alongside the display names in createUser and updateUser.
     */
    @ApiModelProperty(value = "创建人id")
    private String createUserId;

    @ApiModelProperty(value = "创建人")
    private String createUser;

    @ApiModelProperty(value = "修改时间")
    private Date updateTime;

    @ApiModelProperty(value = "修改人id")
    private String updateUserId;

    @ApiModelProperty(value = "修改人")
    private String updateUser;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentChannelSkuId() {
        return parentChannelSkuId;
    }

    public void setParentChannelSkuId(Long parentChannelSkuId) {
        this.parentChannelSkuId = parentChannelSkuId;
    }

    public Long getChannelSkuId() {
        return channelSkuId;
    }

    public void setChannelSkuId(Long channelSkuId) {
        this.channelSkuId = channelSkuId;
    }

    public Long getPharmacySkuId() {
        return pharmacySkuId;
    }

    public void setPharmacySkuId(Long pharmacySkuId) {
        this.pharmacySkuId = pharmacySkuId;
    }

    public Integer getBjGoodsId() {
        return bjGoodsId;
    }

    public void setBjGoodsId(Integer bjGoodsId) {
        this.bjGoodsId = bjGoodsId;
    }

    public Integer getIsMain() {
        return isMain;
    }

    public void setIsMain(Integer isMain) {
        this.isMain = isMain;
    }

    public Integer getIsGift() {
        return isGift;
    }

    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public BigDecimal getSaleUnitPrice() {
        return saleUnitPrice;
    }

    public void setSaleUnitPrice(BigDecimal saleUnitPrice) {
        this.saleUnitPrice = saleUnitPrice;
    }

    public BigDecimal getSplitAmount() {
        return splitAmount;
    }

    public void setSplitAmount(BigDecimal splitAmount) {
        this.splitAmount = splitAmount;
    }

    public BigDecimal getSplitRatio() {
        return splitRatio;
    }

    public void setSplitRatio(BigDecimal splitRatio) {
        this.splitRatio = splitRatio;
    }

    public BigDecimal getGrossProfitAmount() {
        return grossProfitAmount;
    }

    public void setGrossProfitAmount(BigDecimal grossProfitAmount) {
        this.grossProfitAmount = grossProfitAmount;
    }

    public BigDecimal getGrossProfitMargin() {
        return grossProfitMargin;
    }

    public void setGrossProfitMargin(BigDecimal grossProfitMargin) {
        this.grossProfitMargin = grossProfitMargin;
    }

    public String getPharmacyOuterSku() {
        return pharmacyOuterSku;
    }

    public void setPharmacyOuterSku(String pharmacyOuterSku) {
        this.pharmacyOuterSku = pharmacyOuterSku;
    }

    /**
     * The Date getters and setters hand over the stored object itself, so mutating a passed-in or
     * returned Date also changes the time held here.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }
}

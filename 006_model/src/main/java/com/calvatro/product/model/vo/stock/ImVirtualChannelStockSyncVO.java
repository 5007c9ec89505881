/*
 * Carries one virtual stock record scoped by store, channel, warehouse and product, with its
 * total, frozen and available quantities, product and delivery codes, and a deletion marker. It
 * holds no logic: each getter and setter returns or stores the reference as given, and every field
 * starts null.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implementing Serializable works here because every field type (Long, String, BigDecimal) is
 * itself serializable; ignoreUnknown lets Jackson drop extra JSON properties instead of failing.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImVirtualChannelStockSyncVO implements Serializable {

    @ApiModelProperty("店铺库存ID")
    private Long storeStockId;

    @ApiModelProperty("仓库ID")
    private Long warehouseId;

    @ApiModelProperty("店铺商品ID")
    private Long itemId;

    @ApiModelProperty("店铺ID")
    private Long storeId;

    @ApiModelProperty("渠道Code")
    private String channelCode;

    @ApiModelProperty("商家id")
    private Long merchantId;

    @ApiModelProperty("商家商品id")
    private Long merchantProductId;

    /**
     * Quantities are BigDecimal, so fractional amounts are kept exactly. The class does not derive
     * the available amount from the total and frozen ones, so the caller must set all three.
     */
    @ApiModelProperty("总库存数量")
    private BigDecimal virtualStockNum;

    @ApiModelProperty("冻结库存数量")
    private BigDecimal freezeStockNum;

    @ApiModelProperty("可用库存数量")
    private BigDecimal virtualAvailableStockNum;

    @ApiModelProperty("商品编码")
    private String code;

    @ApiModelProperty("发货码")
    private String thirdProductCode;

    /**
     * Deletion state is a Long rather than a Boolean, so its meaning comes from whatever codes the
     * caller stores; null means unset.
     */
    @ApiModelProperty("删除状态")
    private Long isDeleted;

    public Long getStoreStockId() {
        return storeStockId;
    }

    public void setStoreStockId(Long storeStockId) {
        this.storeStockId = storeStockId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }
}

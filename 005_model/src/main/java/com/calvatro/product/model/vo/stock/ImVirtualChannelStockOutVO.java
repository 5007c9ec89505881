/*
 * Carries one channel stock record for a product: the product, store, warehouse, channel and
 * merchant ids, three separate BigDecimal quantities and an update time. Each accessor only reads
 * or writes its own field. The class derives nothing and keeps no rule linking the available,
 * virtual and frozen counts, so callers must keep them consistent. It implements Serializable with
 * a fixed version id.
 */
package com.calvatro.product.model.vo.stock;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 渠道可用库存表
 * </p>
 *
 */

@ApiModel
public class ImVirtualChannelStockOutVO implements Serializable {

    /**
     * Fixed version id. Java deserialization of bytes written under a different value fails with
     * InvalidClassException, so change it only when old serialized instances no longer need to be
     * read.
     */
    private static final long serialVersionUID = -4064939564706151122L;

    /**
     * 商家商品ID
     */
    private Long mpId;

    /**
     * 店铺商品ID
     */
    @ApiModelProperty(value = "店铺商品ID")
    private Long itemId;

    /**
     * 渠道编码
     */
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    /**
     * 仓库ID
     */
    @ApiModelProperty(value = "仓库ID")
    private Long warehouseId;

    /**
     * 店铺ID
     */
    @ApiModelProperty(value = "店铺ID")
    private Long storeId;

    /**
     * 可用库存数
     */
    @ApiModelProperty(value = "可用库存数")
    private BigDecimal virtualAvailableStockNum;

    /**
     * 虚拟库存
     */
    @ApiModelProperty(value = "虚拟库存")
    private BigDecimal virtualStockNum;

    /**
     * 冻结数量
     */
    @ApiModelProperty(value = "冻结数量")
    private BigDecimal freezeStockNum;
    /**
     * 商家id
     */
    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    private Date updateTime;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    /**
     * Stored as given: null is accepted, and nothing compares it with the virtual or frozen count.
     */
    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Keeps the caller's Date object itself, so mutating that Date later also changes what
     * getUpdateTime returns.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}

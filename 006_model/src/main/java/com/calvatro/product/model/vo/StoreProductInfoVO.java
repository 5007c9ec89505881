/*
 * Carries one store product's single-level stock record: the stock id and quantity, frozen and
 * available quantities, and an auto-update rule with its own id, quantity, validity window and
 * status. It is a plain holder with getters and setters and no logic, so no quantity is computed
 * from another. Jackson ignores unknown keys when reading it, so it can be filled from a wider
 * JSON body.
 */
package com.calvatro.product.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 商家商品表
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreProductInfoVO {



    /**
     * 店铺商品id
     */
    @ApiModelProperty("店铺商品id")
    private Long storeMpId;
    /**
     * 单层店铺库存id
     */
    @ApiModelProperty("单层店铺库存id")
    private Long virtualStockId;
    /**
     * 单层店铺库存数量
     */
    @ApiModelProperty("单层店铺库存数量")
    private BigDecimal virtualStockNum;
    /**
     * 单层店铺库存自动更新ID
     */
    @ApiModelProperty("单层店铺库存自动更新ID")
    private Long autoUpdateId;
    /**
     * 单层店铺库存自动更新数量
     */
    @ApiModelProperty("单层店铺库存自动更新数量")
    private BigDecimal autoUpdateStockNum;
    /**
     * 单层店铺库存自动更新有效期开始
     */
    @ApiModelProperty("单层店铺库存自动更新有效期开始")
    private Date autoUpdateValidityTimeStart;
    /**
     * 单层店铺库存自动更新有效期结束
     */
    @ApiModelProperty("单层店铺库存自动更新有效期结束")
    private Date autoUpdateValidityTimeEnd;
    /**
     * 单层店铺库存自动更新状态:0-启用;1:停用
     */
    @ApiModelProperty("单层店铺库存自动更新状态0:启用;1:停用")
    private String autoUpdateStatus;

    /**
     * Stored independently of virtualStockNum and virtualAvailableStockNum; nothing here derives
     * the available quantity from the total minus the frozen one, so all three must be set by
     * whoever builds the object.
     */
    @ApiModelProperty("冻结库存数量")
    private BigDecimal freezeStockNum;

    /**
     * 商品编码
     */
    @ApiModelProperty("商品编码")
    private String code;

    /**
     * 销售属性
     */
    @ApiModelProperty("销售属性")
    private String saleAttribute;

    /**
     * 库存对应的渠道编码
     */
    @ApiModelProperty("库存对应的渠道编码")
    private String channelCode;

    /**
     * 可用库存数量
     */
    @ApiModelProperty("可用库存数量")
    private BigDecimal virtualAvailableStockNum;

    private Long storeId;

    /**
     * 京东仓商品编码
     */
    @ApiModelProperty("京东仓商品编码")
    private String jdcCode;

    public Long getVirtualStockId() {
        return virtualStockId;
    }

    public void setVirtualStockId(Long virtualStockId) {
        this.virtualStockId = virtualStockId;
    }

    /**
     * As BigDecimal, quantities need compareTo for numeric equality; equals also compares scale,
     * so 10.0 and 10.00 are not equal.
     */
    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public BigDecimal getAutoUpdateStockNum() {
        return autoUpdateStockNum;
    }

    public void setAutoUpdateStockNum(BigDecimal autoUpdateStockNum) {
        this.autoUpdateStockNum = autoUpdateStockNum;
    }

    /**
     * The validity start and end are independent Dates with no check that start precedes end, and
     * either may be null; the getters return the stored objects themselves, so mutating one
     * changes this VO.
     */
    public Date getAutoUpdateValidityTimeStart() {
        return autoUpdateValidityTimeStart;
    }

    public void setAutoUpdateValidityTimeStart(Date autoUpdateValidityTimeStart) {
        this.autoUpdateValidityTimeStart = autoUpdateValidityTimeStart;
    }

    public Long getAutoUpdateId() {
        return autoUpdateId;
    }

    public void setAutoUpdateId(Long autoUpdateId) {
        this.autoUpdateId = autoUpdateId;
    }

    public Date getAutoUpdateValidityTimeEnd() {
        return autoUpdateValidityTimeEnd;
    }

    public void setAutoUpdateValidityTimeEnd(Date autoUpdateValidityTimeEnd) {
        this.autoUpdateValidityTimeEnd = autoUpdateValidityTimeEnd;
    }

    /**
     * The status is a String, so enabled and disabled are the texts "0" and "1"; calling equals
     * with an Integer such as 0 is always false.
     */
    public String getAutoUpdateStatus() {
        return autoUpdateStatus;
    }

    public void setAutoUpdateStatus(String autoUpdateStatus) {
        this.autoUpdateStatus = autoUpdateStatus;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSaleAttribute() {
        return saleAttribute;
    }

    public void setSaleAttribute(String saleAttribute) {
        this.saleAttribute = saleAttribute;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    /**
     * storeId has no description annotation but is read and written through these accessors like
     * the other fields.
     */
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getJdcCode() {
        return jdcCode;
    }

    public void setJdcCode(String jdcCode) {
        this.jdcCode = jdcCode;
    }
}

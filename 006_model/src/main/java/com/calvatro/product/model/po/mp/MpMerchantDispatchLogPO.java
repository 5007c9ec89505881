/*
 * Records one dispatch of a merchant product to a store and channel. It is tagged with a @Table
 * log-table name and holds the outcome status and message, shelf, price, stock and sale values,
 * and the sync results for them. The four dispatch accessors implement IDispatchLog, which
 * MpPlatformDispatchLogPO also implements, so code can set the status and message on either log
 * type through that interface. Every other member is a plain field with an unchecked getter and
 * setter.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.db.annotation.Column;
import com.calvatro.db.annotation.Table;
import com.calvatro.product.model.common.IDispatchLog;
import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;
import java.util.Date;

@Table("mp_merchant_lower_hair_product_log")
public class MpMerchantDispatchLogPO extends ProjectBasePO implements IDispatchLog{

    private Long mpId;

    private Long merchantId;

    private Long storeId;

    private String channelCode;

    /**
     * storeMpId is kept next to mpId as a separate id, and this class does not derive one from the
     * other.
     */
    private Long storeMpId;

    /**分发状态*/
    @Column("lower_hair_status")
    private Integer dispatchStatus;

    /**分发描述信息*/
    @Column("lower_hair_message")
    private String dispatchMessage;

    /**
     * shelfType, shelfTime and onShelf hold the shelf settings as plain values. The setter stores
     * the given Date itself, so later changes to that Date object show up here.
     */
    private Integer shelfType;

    private Date shelfTime;

    private Integer onShelf;

    /**
     * salePriceWithTax and singlePrice are separate BigDecimal fields, and nothing here computes
     * one from the other.
     */
    private BigDecimal salePriceWithTax;

    private BigDecimal singlePrice;

    /**
     * The stock is a BigDecimal, so a fractional quantity such as 2.5 can be stored.
     */
    private BigDecimal virtualStockNum;

    private String code;

    /**
     * priceStatus, stockStatus and saleStatus sit beside syncPrice, syncStock and syncSale. The
     * class keeps them independent, so a status may be set without a matching value, or a value
     * without its status.
     */
    private Integer priceStatus;

    private Integer stockStatus;

    private Integer saleStatus;

    private BigDecimal syncPrice;

    private BigDecimal syncStock;

    private Integer syncSale;

    /**
     * serialNo and taskId are plain Long values, and nothing here relates them to each other or to
     * the row id.
     */
    private Long serialNo;

    private Long taskId;

    /**
     * canSale is its own Integer flag, and nothing keeps it consistent with onShelf or saleStatus.
     */
    private Integer canSale;

    /**
     * 类型 1 SOA 0非SOA
     */
    private Integer isSoa;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(Long serialNo) {
        this.serialNo = serialNo;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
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

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    @Override
    public Integer getDispatchStatus() {
        return dispatchStatus;
    }

    @Override
    public void setDispatchStatus(Integer dispatchStatus) {
        this.dispatchStatus = dispatchStatus;
    }

    @Override
    public String getDispatchMessage() {
        return dispatchMessage;
    }

    @Override
    public void setDispatchMessage(String dispatchMessage) {
        this.dispatchMessage = dispatchMessage;
    }

    public Integer getShelfType() {
        return shelfType;
    }

    public void setShelfType(Integer shelfType) {
        this.shelfType = shelfType;
    }

    public Date getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(Date shelfTime) {
        this.shelfTime = shelfTime;
    }

    public Integer getOnShelf() {
        return onShelf;
    }

    public void setOnShelf(Integer onShelf) {
        this.onShelf = onShelf;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(Integer priceStatus) {
        this.priceStatus = priceStatus;
    }

    public Integer getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(Integer stockStatus) {
        this.stockStatus = stockStatus;
    }

    public Integer getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    public BigDecimal getSyncPrice() {
        return syncPrice;
    }

    public void setSyncPrice(BigDecimal syncPrice) {
        this.syncPrice = syncPrice;
    }

    public BigDecimal getSyncStock() {
        return syncStock;
    }

    public void setSyncStock(BigDecimal syncStock) {
        this.syncStock = syncStock;
    }

    public Integer getSyncSale() {
        return syncSale;
    }

    public void setSyncSale(Integer syncSale) {
        this.syncSale = syncSale;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }

    public Integer getIsSoa() {
        return isSoa;
    }

    public void setIsSoa(Integer isSoa) {
        this.isSoa = isSoa;
    }

    /**
     * Uses 0 and 1 for a soft delete like the other beans here, and no constant or check restricts
     * the value.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}

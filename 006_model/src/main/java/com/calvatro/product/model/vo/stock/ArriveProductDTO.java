/*
 * Holds one row of product stock data for a store and channel: identifying codes, virtual, frozen,
 * available and safety stock amounts, sync and listing flags, warehouse, merchant and channel
 * labels, and an arrival time. Every member is a plain field with a getter and setter that store
 * and return values as given, with no checks or derived values. The class inherits from
 * Pagination, so one instance can also carry whatever that class holds.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Jackson skips JSON properties that have no matching field instead of throwing during
 * deserialization, so a payload carrying extra keys still maps onto this class; the flag changes
 * nothing about serialization output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArriveProductDTO extends Pagination implements Serializable {
    /** 标品名称 */
    private String title;
    /** ID标识 */
    private String storeGoodsId;
    /** erp商品编码*/
    private String erpGoodsCode;
    /**erp商品编码*/
    private String odtsMappingCode;
    /** 中台标品ID */
    private String code;
    /** 第三方商品编码 */
    private String thirdProductCode;
    /** 中台商品虚拟库存 */
    private BigDecimal virtualStockNum;
    /** 中台商品虚拟冻结库存 */
    private BigDecimal freezeStockNum;
    /** 中台商品虚拟可用库存 */
    private BigDecimal virtualAvailableStockNum;
    /** 安全库存数量 */
    private BigDecimal safetyStockNum;
    /** 是否同步库存 */
    private String isSyncStock;
    /** 是否上架 */
    private String isInvented;
    /** 物理仓编码*/
    private String storeCode;
    /** 物理仓名称 */
    private String storeName;
    /** 商家ID */
    private String merchantId;
    /** saleStoreId*/
    private String storeId;
    /** 商家名称*/
    private String merchantName;
    /** 渠道编码*/
    private String channelCode;
    /** 渠道名称*/
    private String channelName;
    /** 中台库存到货时间*/
    private String arriveTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStoreGoodsId() {
        return storeGoodsId;
    }

    public void setStoreGoodsId(String storeGoodsId) {
        this.storeGoodsId = storeGoodsId;
    }

    public String getErpGoodsCode() {
        return erpGoodsCode;
    }

    public void setErpGoodsCode(String erpGoodsCode) {
        this.erpGoodsCode = erpGoodsCode;
    }

    public String getOdtsMappingCode() {
        return odtsMappingCode;
    }

    public void setOdtsMappingCode(String odtsMappingCode) {
        this.odtsMappingCode = odtsMappingCode;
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

    /**
     * The virtual, frozen, available and safety amounts are independent BigDecimal fields and
     * nothing here computes one from another. Setting virtualStockNum to 10 and freezeStockNum to
     * 3 leaves virtualAvailableStockNum at whatever was set, null by default.
     */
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

    public BigDecimal getSafetyStockNum() {
        return safetyStockNum;
    }

    public void setSafetyStockNum(BigDecimal safetyStockNum) {
        this.safetyStockNum = safetyStockNum;
    }

    /**
     * isSyncStock and isInvented are Strings rather than booleans, so any text is accepted and
     * callers decide which values count as yes or no.
     */
    public String getIsSyncStock() {
        return isSyncStock;
    }

    public void setIsSyncStock(String isSyncStock) {
        this.isSyncStock = isSyncStock;
    }

    public String getIsInvented() {
        return isInvented;
    }

    public void setIsInvented(String isInvented) {
        this.isInvented = isInvented;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * merchantId is a String here, while BatchStrategyVO holds merchantId as a Long, so passing
     * values between the two needs a conversion.
     */
    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * arriveTime is kept as raw text; no date parsing or format check happens here, so its format
     * is whatever the producer of the data supplied.
     */
    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    /**
     * storeId is a String here, while ErpWarehouseStockVO holds storeId as a Long, so moving
     * values between them needs a conversion.
     */
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}

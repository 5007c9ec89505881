/*
 * Carries one goods-code sync record as a plain serializable bean with thirteen nullable fields.
 * Each field has a getter and setter pair that stores and returns the value with no checks or
 * conversion. Nothing is derived or validated here, so any rule linking code to oldCode, or
 * stockNum to realStockNum, is kept by the code that fills or reads the bean.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ErpGoodsCodeSyncRequest implements Serializable {
    /**
     * Fixed at 1L, so Java serialization keeps accepting streams written before fields were added
     * or removed; fields missing from the stream come back null.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * BigDecimal with no scale imposed: 5.0 and 5.00 are equal by compareTo but not by equals, so
     * code comparing prices should use compareTo.
     */
    private BigDecimal costPrice;
    private String goodsid;
    /**
     * java.util.Date is mutable and the setter keeps the caller's reference, so changing that Date
     * object afterwards also changes what getLastModifyTime returns.
     */
    private Date lastModifyTime;
    private String oldCode;
    private Integer optType;
    private BigDecimal realStockNum;
    private BigDecimal stockNum;
    private String sysSource;
    private String thirdMerchantCode;
    /**
     * A Boolean wrapper, so it has three states: true, false, and null when never set; unboxing a
     * null getter result into a boolean throws NullPointerException.
     */
    private Boolean time;
    private String warehouseCode;
    private Long warehouseId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public Date getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getOldCode() {
        return oldCode;
    }

    public void setOldCode(String oldCode) {
        this.oldCode = oldCode;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public BigDecimal getRealStockNum() {
        return realStockNum;
    }

    public void setRealStockNum(BigDecimal realStockNum) {
        this.realStockNum = realStockNum;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    public String getThirdMerchantCode() {
        return thirdMerchantCode;
    }

    public void setThirdMerchantCode(String thirdMerchantCode) {
        this.thirdMerchantCode = thirdMerchantCode;
    }

    public Boolean getTime() {
        return time;
    }

    public void setTime(Boolean time) {
        this.time = time;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}

/*
 * Serializable result bean of eleven fields holding names, codes, a store id and a creation time.
 * Every field is a reference type that starts as null, and each accessor simply stores or returns
 * the value without conversion.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.util.Date;

public class ProductCodeExclusiveResultVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String createName;
    /**
     * createTime is a mutable java.util.Date held by reference; changing that Date after
     * setCreateTime changes what getCreateTime returns, because neither method copies it.
     */
    private Date createTime;
    /**
     * outWarehouseCode and warehouseCode are separate fields, and nothing here keeps them in step.
     */
    private String outWarehouseCode;
    private String productName;
    /**
     * storeId is a Long while storeName is text; the two are not linked by anything in this class.
     */
    private Long storeId;
    private String thirdProductCode;
    private String warehouseCode;
    private String warehouseName;
    /**
     * channelCode and channelCodeStr are two independent Strings; setting one never fills the
     * other.
     */
    private String channelCode;
    private String channelCodeStr;
    private String storeName;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCodeStr() {
        return channelCodeStr;
    }

    public void setChannelCodeStr(String channelCodeStr) {
        this.channelCodeStr = channelCodeStr;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}

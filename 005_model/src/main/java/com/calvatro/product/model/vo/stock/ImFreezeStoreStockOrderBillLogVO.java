/*
 * Describes one log row that ties a bill and an order to the stock moved for a single item. It
 * records the location as merchant, store and warehouse ids alongside their codes and names. Four
 * BigDecimal quantities (frozen, unfrozen, deducted and a plain stock number) sit side by side,
 * and the bean computes nothing from them. All fields are nullable, and every accessor is a direct
 * get or set.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ImFreezeStoreStockOrderBillLogVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Wrapper Long, so a bean built by the default constructor has a null id until one is
     * assigned.
     */
    private Long id;
    private String billCode;
    private String billType;
    private String orderCode;
    private String channelCode;
    /**
     * itemId, productId and merchantProductId are three separate ids with no link checked here;
     * setting one never fills in the others.
     */
    private Long itemId;
    private Long productId;
    private Long merchantId;
    private Long merchantProductId;
    private Long storeId;
    private String storeCode;
    private String storeName;
    private Long warehouseId;
    private String warehouseCode;
    private String warehouseName;
    private String thirdMerchantProductCode;
    /**
     * These four quantities are independent fields: setting freezeStockNum to 3 leaves
     * unFreezeStockNum, deductionStockNum and stockNum null until each is set on its own.
     */
    private BigDecimal freezeStockNum;
    private BigDecimal unFreezeStockNum;
    private BigDecimal deductionStockNum;
    private BigDecimal stockNum;
    /**
     * A mutable Date held by reference by the setter, so later changes to the passed object show
     * through getCreateTime.
     */
    private Date createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getUnFreezeStockNum() {
        return unFreezeStockNum;
    }

    public void setUnFreezeStockNum(BigDecimal unFreezeStockNum) {
        this.unFreezeStockNum = unFreezeStockNum;
    }

    public BigDecimal getDeductionStockNum() {
        return deductionStockNum;
    }

    public void setDeductionStockNum(BigDecimal deductionStockNum) {
        this.deductionStockNum = deductionStockNum;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}

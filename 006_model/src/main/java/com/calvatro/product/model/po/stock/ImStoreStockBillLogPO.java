/*
 * Mutable log entry for one stock movement at store level. It links a bill and an order to a store
 * stock id, a product given by several identifiers, a channel and a warehouse, and it carries
 * three BigDecimal amounts for freeze, unfreeze and deduction. The class only stores values: it
 * computes nothing from them, and its setters accept null or any number, so the caller filling it
 * decides which amounts apply to a given bill. Store and warehouse appear both as ids and as code
 * and name text, and nothing here keeps the two forms in agreement.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class ImStoreStockBillLogPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * Refers to the assign stock task by id only; no task data is held here.
     */
    private Long assignStockTaskId;
    private String billCode;
    private String billType;
    private String channelCode;
    /**
     * The three amounts are separate fields, so one entry can carry any mix of them. None is
     * derived from the others, and a caller summing them must treat null as absent, since
     * BigDecimal.add(null) throws NullPointerException.
     */
    private BigDecimal deductionStockNum;
    private BigDecimal freezeStockNum;
    /**
     * The product is identified four ways (item, merchant product, product and third merchant
     * product code), and each is set independently.
     */
    private Long itemId;
    private Long merchantId;
    private Long merchantProductId;
    private String orderCode;
    private Long productId;
    /**
     * The store is given three ways (id, code and name); they are set one at a time and can
     * disagree.
     */
    private String storeCode;
    private Long storeId;
    private String storeName;
    /**
     * Kept apart from storeId, so the two ids can differ; setting one never changes the other.
     */
    private Long storeStockId;
    private String thirdMerchantProductCode;
    private BigDecimal unFreezeStockNum;
    private String warehouseCode;
    private Long warehouseId;
    private String warehouseName;

    public Long getAssignStockTaskId() {
        return assignStockTaskId;
    }

    public void setAssignStockTaskId(Long assignStockTaskId) {
        this.assignStockTaskId = assignStockTaskId;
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public BigDecimal getDeductionStockNum() {
        return deductionStockNum;
    }

    public void setDeductionStockNum(BigDecimal deductionStockNum) {
        this.deductionStockNum = deductionStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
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

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getStoreStockId() {
        return storeStockId;
    }

    public void setStoreStockId(Long storeStockId) {
        this.storeStockId = storeStockId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getUnFreezeStockNum() {
        return unFreezeStockNum;
    }

    public void setUnFreezeStockNum(BigDecimal unFreezeStockNum) {
        this.unFreezeStockNum = unFreezeStockNum;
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

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}

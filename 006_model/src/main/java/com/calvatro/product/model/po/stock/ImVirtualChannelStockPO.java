/*
 * Mutable row describing stock for a store on a sales channel. It holds total, available, frozen
 * and wholesale BigDecimal quantities, deleted and available flags, a version number and a
 * third-party update time, plus store, warehouse and product identifiers. None of the quantities
 * is computed from another here, so a caller that changes freezeStockNum must set
 * virtualAvailableStockNum itself if the two are meant to stay in step. Every getter and setter is
 * a direct field access.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;
import java.util.Date;

public class ImVirtualChannelStockPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private BigDecimal freezeStockNum;
    private Integer isAvailable;
    /**
     * isDeleted and isAvailable are boxed Integer codes that both start null; unboxing either
     * while null throws NullPointerException.
     */
    private Integer isDeleted;
    private Long itemId;
    private Long merchantId;
    private Long merchantProductId;
    private Long productId;
    private String storeCode;
    private Long storeId;
    private String storeName;
    /**
     * The Date is held by reference: mutating the object passed to setThirdUpdateTime later also
     * changes the value the getter returns.
     */
    private Date thirdUpdateTime;
    /**
     * Plain Integer that this class never changes on its own; any increment on update has to
     * happen in the code that saves this object.
     */
    private Integer versionNo;
    /**
     * The four quantities are independent fields. For example, setting freezeStockNum to 2 leaves
     * virtualAvailableStockNum at whatever value it held before, or null.
     */
    private BigDecimal virtualAvailableStockNum;
    private BigDecimal virtualStockNum;
    private String warehouseCode;
    private Long warehouseId;
    private String warehouseName;
    /**
     * Separate from the other three amounts and not added into any of them here.
     */
    private BigDecimal wholesaleStockNum;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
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

    public Date getThirdUpdateTime() {
        return thirdUpdateTime;
    }

    public void setThirdUpdateTime(Date thirdUpdateTime) {
        this.thirdUpdateTime = thirdUpdateTime;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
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

    public BigDecimal getWholesaleStockNum() {
        return wholesaleStockNum;
    }

    public void setWholesaleStockNum(BigDecimal wholesaleStockNum) {
        this.wholesaleStockNum = wholesaleStockNum;
    }
}

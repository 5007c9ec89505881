/*
 * Flat record of one item's stock in a store, split into three groups: ordinary store stock, store
 * virtual stock and store totals. Each group has total, frozen and available amounts, and the
 * first two also carry their row ids. Every amount has its own setter and nothing links them, so a
 * caller that updates the store or virtual figures must also set the totals itself.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Unset amounts stay null rather than zero, so code that sums these fields must handle null
 * explicitly; BigDecimal.add throws NullPointerException on a null argument.
 */
public class StoreStockVO implements Serializable {
    private Long itemId;
    /**
     * Named thirdProductCode here, while the other stock VOs use thirdMerchantProductCode.
     */
    private String thirdProductCode;
    private Long storeStockId;
    private BigDecimal storeStockNum;
    private BigDecimal storeFreezeStockNum;
    private BigDecimal storeAvailableStockNum;
    private Long storeVirtualStockId;
    private BigDecimal storeVirtualStockNum;
    private BigDecimal storeVirtualFreezeStockNum;
    private BigDecimal storeVirtualAvailableStockNum;
    /**
     * Totals are plain stored values, not sums of the store and virtual groups. For example, with
     * store stock 10 and virtual stock 5, this field stays null until set; it is not computed as
     * 15.
     */
    private BigDecimal storeTotalStockNum;
    private BigDecimal storeTotalFreezeStockNum;
    private BigDecimal storeTotalAvailableStockNum;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getStoreStockId() {
        return storeStockId;
    }

    public void setStoreStockId(Long storeStockId) {
        this.storeStockId = storeStockId;
    }

    public BigDecimal getStoreStockNum() {
        return storeStockNum;
    }

    public void setStoreStockNum(BigDecimal storeStockNum) {
        this.storeStockNum = storeStockNum;
    }

    public BigDecimal getStoreFreezeStockNum() {
        return storeFreezeStockNum;
    }

    public void setStoreFreezeStockNum(BigDecimal storeFreezeStockNum) {
        this.storeFreezeStockNum = storeFreezeStockNum;
    }

    public BigDecimal getStoreAvailableStockNum() {
        return storeAvailableStockNum;
    }

    public void setStoreAvailableStockNum(BigDecimal storeAvailableStockNum) {
        this.storeAvailableStockNum = storeAvailableStockNum;
    }

    public Long getStoreVirtualStockId() {
        return storeVirtualStockId;
    }

    public void setStoreVirtualStockId(Long storeVirtualStockId) {
        this.storeVirtualStockId = storeVirtualStockId;
    }

    public BigDecimal getStoreVirtualStockNum() {
        return storeVirtualStockNum;
    }

    public void setStoreVirtualStockNum(BigDecimal storeVirtualStockNum) {
        this.storeVirtualStockNum = storeVirtualStockNum;
    }

    public BigDecimal getStoreVirtualFreezeStockNum() {
        return storeVirtualFreezeStockNum;
    }

    public void setStoreVirtualFreezeStockNum(BigDecimal storeVirtualFreezeStockNum) {
        this.storeVirtualFreezeStockNum = storeVirtualFreezeStockNum;
    }

    public BigDecimal getStoreVirtualAvailableStockNum() {
        return storeVirtualAvailableStockNum;
    }

    public void setStoreVirtualAvailableStockNum(BigDecimal storeVirtualAvailableStockNum) {
        this.storeVirtualAvailableStockNum = storeVirtualAvailableStockNum;
    }

    public BigDecimal getStoreTotalStockNum() {
        return storeTotalStockNum;
    }

    public void setStoreTotalStockNum(BigDecimal storeTotalStockNum) {
        this.storeTotalStockNum = storeTotalStockNum;
    }

    public BigDecimal getStoreTotalFreezeStockNum() {
        return storeTotalFreezeStockNum;
    }

    public void setStoreTotalFreezeStockNum(BigDecimal storeTotalFreezeStockNum) {
        this.storeTotalFreezeStockNum = storeTotalFreezeStockNum;
    }

    public BigDecimal getStoreTotalAvailableStockNum() {
        return storeTotalAvailableStockNum;
    }

    /**
     * Like every setter here it only stores the value; no rule ties available to total minus
     * frozen.
     */
    public void setStoreTotalAvailableStockNum(BigDecimal storeTotalAvailableStockNum) {
        this.storeTotalAvailableStockNum = storeTotalAvailableStockNum;
    }
}

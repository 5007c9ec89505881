/*
 * Holds a snapshot of one store item's stock at three levels: the stock record for a third-party
 * product code, the store's virtual stock and the store's total stock. Each level has a quantity,
 * a frozen quantity and an available quantity. Nothing here derives one value from another; every
 * number is whatever the caller set, so the three values at a level need not agree.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Only getters and setters. BigDecimal values are stored as given, so scale differences such as 5
 * and 5.00 survive, and compareTo rather than equals treats those two as the same amount.
 */
public class StoreThirdProductCodeStockVO implements Serializable {
    /**
     * itemId, thirdProductCode and code identify what the figures below belong to.
     */
    private Long itemId;
    private String thirdProductCode;
    private String code;
    /**
     * Id of the code-level stock record whose three quantities follow.
     */
    private Long thirdProductCodeStockId;
    /**第三方库存（code_stock）*/
    private BigDecimal thirdProductCodeStockNum;
    /**
     * Frozen part of the code-level stock; the available amount is held in the next field, not
     * computed from this one and the quantity.
     */
    private BigDecimal thirdProductCodeFreezeStockNum;
    private BigDecimal thirdProductCodeAvailableStockNum;
    /**店铺虚拟库存（itemId之和）*/
    private Long storeVirtualStockId;
    /**
     * Together with the two fields after it, this shares storeVirtualStockId above as its record
     * id.
     */
    private BigDecimal storeVirtualStockNum;
    private BigDecimal storeVirtualFreezeStockNum;
    private BigDecimal storeVirtualAvailableStockNum;
    /**店铺总库存（itemId_code之和）*/
    private BigDecimal storeTotalStockNum;
    /**
     * The store-level totals have no id field, unlike the two levels above, so this object cannot
     * link them to a single stock record.
     */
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getThirdProductCodeStockId() {
        return thirdProductCodeStockId;
    }

    public void setThirdProductCodeStockId(Long thirdProductCodeStockId) {
        this.thirdProductCodeStockId = thirdProductCodeStockId;
    }

    public BigDecimal getThirdProductCodeStockNum() {
        return thirdProductCodeStockNum;
    }

    public void setThirdProductCodeStockNum(BigDecimal thirdProductCodeStockNum) {
        this.thirdProductCodeStockNum = thirdProductCodeStockNum;
    }

    public BigDecimal getThirdProductCodeFreezeStockNum() {
        return thirdProductCodeFreezeStockNum;
    }

    public void setThirdProductCodeFreezeStockNum(BigDecimal thirdProductCodeFreezeStockNum) {
        this.thirdProductCodeFreezeStockNum = thirdProductCodeFreezeStockNum;
    }

    public BigDecimal getThirdProductCodeAvailableStockNum() {
        return thirdProductCodeAvailableStockNum;
    }

    public void setThirdProductCodeAvailableStockNum(BigDecimal thirdProductCodeAvailableStockNum) {
        this.thirdProductCodeAvailableStockNum = thirdProductCodeAvailableStockNum;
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

    public void setStoreTotalAvailableStockNum(BigDecimal storeTotalAvailableStockNum) {
        this.storeTotalAvailableStockNum = storeTotalAvailableStockNum;
    }
}

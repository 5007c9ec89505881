/*
 * Carries twelve properties over BasePO: six Long identifiers, four BigDecimal quantities, and the
 * two Integer fields isDeleted and versionNo. Each is exposed through a getter and setter that
 * does no checks. Nothing in the class links the quantities to one another, so any relation among
 * them holds only if the code that fills the object keeps it.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class MerchantProductStockPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * The four BigDecimal quantities are held independently and none is computed from another. For
     * example, setting virtualStockNum from 10 to 15 leaves virtualAvailableStockNum at whatever
     * value it had before.
     */
    private BigDecimal freezeStockNum;
    private Integer isDeleted;
    private Long itemId;
    private Long merchantId;
    private Long merchantProductId;
    private Long productId;
    private Long storeId;
    /**
     * This class never increments or compares versionNo; it only carries the value last set, and
     * that value is null if it was never set.
     */
    private Integer versionNo;
    private BigDecimal virtualAvailableStockNum;
    private BigDecimal virtualStockNum;
    private Long warehouseId;
    private BigDecimal wholesaleStockNum;

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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

    /**
     * Stores the reference as given, so null, negative or zero amounts are all accepted unchanged.
     */
    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public BigDecimal getWholesaleStockNum() {
        return wholesaleStockNum;
    }

    public void setWholesaleStockNum(BigDecimal wholesaleStockNum) {
        this.wholesaleStockNum = wholesaleStockNum;
    }
}

/*
 * Reports the virtual available stock of an item for one store and warehouse, with the store's and
 * warehouse's ids, codes and names plus merchant and product ids. It is a mutable serializable
 * bean; every field starts null and setters store values unchecked.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class StoreAvailableStockNumDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long itemId;
    private Long merchantId;
    /**
     * Kept alongside itemId; the two are separate fields and neither is filled from the other.
     */
    private Long productId;
    /**
     * storeCode and storeId are independent, so one may be set while the other stays null.
     */
    private String storeCode;
    private Long storeId;
    private String storeName;
    /**
     * The only quantity in the class; as a BigDecimal its scale is kept, so 3 and 3.0 are unequal
     * under equals but compareTo returns 0 for them.
     */
    private BigDecimal virtualAvailableStockNum;
    private String warehouseCode;
    private Long warehouseId;
    private String warehouseName;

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

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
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

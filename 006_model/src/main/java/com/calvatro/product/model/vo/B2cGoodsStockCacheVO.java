/*
 * Plain serializable holder for one product's stock figures in one store, keyed by a third-party
 * merchant product code and a store id, with no logic beyond getters and setters. It keeps two
 * parallel groups of BigDecimal counts, one for real stock and one for virtual stock, and each
 * group has total, frozen and available values. Every value is paired with a second field whose
 * name ends in Cache. Nothing in the class ties these fields together, so any relation between
 * them, such as available equalling total minus frozen, must be kept by whoever fills the object.
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field changes it, and bytes written with a different field set then fail to read
 * back.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every BigDecimal field starts as null, so a reader that adds, subtracts or compares these counts
 * must handle an unset value before calling arithmetic on it.
 */
public class B2cGoodsStockCacheVO implements Serializable {

    //三方商家商品编码
    private String thirdMerchantProductCode;

    //实际库存
    private BigDecimal totalStock;

    //实际总库存
    private BigDecimal totalStockCache;

    //实际冻结库存
    private BigDecimal freezeStock;

    //实际总冻结库存
    private BigDecimal freezeStockCache;

    //可用库存
    private BigDecimal availableStock;

    //实际可用库存
    private BigDecimal availableStockCache;

    //店铺idd
    private Long storeId;

    //店铺名称
    private String storeName;

    //实际店铺商品id
    private String storeProductId;

    //虚拟库存
    private BigDecimal totalVirtualStock;

    //虚拟总库存
    private BigDecimal totalVirtualStockCache;

    //虚拟冻结库存
    private BigDecimal freezeVirtualStock;

    //虚拟总冻结库存
    private BigDecimal freezeVirtualStockCache;

    //可用虚拟库存
    private BigDecimal availableVirtualStock;

    //实际可用虚拟库存
    private BigDecimal availableVirtualStockCache;

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(BigDecimal totalStock) {
        this.totalStock = totalStock;
    }

    /**
     * The Cache figure is a separate field with its own setter; writing totalStock does not update
     * it, and the two hold different values until both are set.
     */
    public BigDecimal getTotalStockCache() {
        return totalStockCache;
    }

    public void setTotalStockCache(BigDecimal totalStockCache) {
        this.totalStockCache = totalStockCache;
    }

    public BigDecimal getFreezeStock() {
        return freezeStock;
    }

    public void setFreezeStock(BigDecimal freezeStock) {
        this.freezeStock = freezeStock;
    }

    public BigDecimal getFreezeStockCache() {
        return freezeStockCache;
    }

    public void setFreezeStockCache(BigDecimal freezeStockCache) {
        this.freezeStockCache = freezeStockCache;
    }

    /**
     * Available stock is stored, not computed; with a total of 10 and a frozen count of 3, this
     * returns whatever was last set rather than 7, unless the caller wrote 7 itself.
     */
    public BigDecimal getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(BigDecimal availableStock) {
        this.availableStock = availableStock;
    }

    public BigDecimal getAvailableStockCache() {
        return availableStockCache;
    }

    public void setAvailableStockCache(BigDecimal availableStockCache) {
        this.availableStockCache = availableStockCache;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(String storeProductId) {
        this.storeProductId = storeProductId;
    }

    /**
     * The virtual figures mirror the real ones field for field but are kept apart, and no getter
     * here combines real and virtual counts.
     */
    public BigDecimal getTotalVirtualStock() {
        return totalVirtualStock;
    }

    public void setTotalVirtualStock(BigDecimal totalVirtualStock) {
        this.totalVirtualStock = totalVirtualStock;
    }

    public BigDecimal getTotalVirtualStockCache() {
        return totalVirtualStockCache;
    }

    public void setTotalVirtualStockCache(BigDecimal totalVirtualStockCache) {
        this.totalVirtualStockCache = totalVirtualStockCache;
    }

    public BigDecimal getFreezeVirtualStock() {
        return freezeVirtualStock;
    }

    public void setFreezeVirtualStock(BigDecimal freezeVirtualStock) {
        this.freezeVirtualStock = freezeVirtualStock;
    }

    public BigDecimal getFreezeVirtualStockCache() {
        return freezeVirtualStockCache;
    }

    public void setFreezeVirtualStockCache(BigDecimal freezeVirtualStockCache) {
        this.freezeVirtualStockCache = freezeVirtualStockCache;
    }

    public BigDecimal getAvailableVirtualStock() {
        return availableVirtualStock;
    }

    public void setAvailableVirtualStock(BigDecimal availableVirtualStock) {
        this.availableVirtualStock = availableVirtualStock;
    }

    public BigDecimal getAvailableVirtualStockCache() {
        return availableVirtualStockCache;
    }

    public void setAvailableVirtualStockCache(BigDecimal availableVirtualStockCache) {
        this.availableVirtualStockCache = availableVirtualStockCache;
    }

    /**
     * The store id is a boxed Long and stays null until set; storeName and storeProductId are
     * carried beside it exactly as given, with no check that they belong to that store.
     */
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

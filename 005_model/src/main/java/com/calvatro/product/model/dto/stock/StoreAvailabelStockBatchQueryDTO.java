/*
 * Describes an available-stock query for a store, merchant, item and warehouse, with area,
 * province and channel codes, and holds four lists of its own type. Because the lists nest
 * instances of this class, one object can act as a batch root while each element carries a single
 * entry's details, and elements may hold lists of their own. The setters keep list references as
 * given and perform no checks.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.util.List;

public class StoreAvailabelStockBatchQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String areaCode;
    private String channelCode;
    private Long itemId;
    private Long merchantId;
    /**
     * A plain Long not linked to the lists below, so a child in one of those lists does not get
     * the root's id automatically.
     */
    private Long parentId;
    private String provinceCode;
    /**
     * Each element is itself a full StoreAvailabelStockBatchQueryDTO, so serializing the root also
     * serializes every nested element; Java serialization handles shared or cyclic references, but
     * deep nesting grows the stream with every level.
     */
    private List<StoreAvailabelStockBatchQueryDTO> skuNoWarehouseMps;
    private List<StoreAvailabelStockBatchQueryDTO> skuQueryMps;
    private List<StoreAvailabelStockBatchQueryDTO> skuWarehouseCentMps;
    private List<StoreAvailabelStockBatchQueryDTO> skuWarehouseStoreMps;
    private Long storeId;
    /**
     * Integer, so it may be null; code that switches on it after unboxing throws
     * NullPointerException while it is unset.
     */
    private Integer typeOfProduct;
    private Long warehouseId;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public List<StoreAvailabelStockBatchQueryDTO> getSkuNoWarehouseMps() {
        return skuNoWarehouseMps;
    }

    public void setSkuNoWarehouseMps(List<StoreAvailabelStockBatchQueryDTO> skuNoWarehouseMps) {
        this.skuNoWarehouseMps = skuNoWarehouseMps;
    }

    public List<StoreAvailabelStockBatchQueryDTO> getSkuQueryMps() {
        return skuQueryMps;
    }

    public void setSkuQueryMps(List<StoreAvailabelStockBatchQueryDTO> skuQueryMps) {
        this.skuQueryMps = skuQueryMps;
    }

    public List<StoreAvailabelStockBatchQueryDTO> getSkuWarehouseCentMps() {
        return skuWarehouseCentMps;
    }

    public void setSkuWarehouseCentMps(List<StoreAvailabelStockBatchQueryDTO> skuWarehouseCentMps) {
        this.skuWarehouseCentMps = skuWarehouseCentMps;
    }

    public List<StoreAvailabelStockBatchQueryDTO> getSkuWarehouseStoreMps() {
        return skuWarehouseStoreMps;
    }

    public void setSkuWarehouseStoreMps(List<StoreAvailabelStockBatchQueryDTO> skuWarehouseStoreMps) {
        this.skuWarehouseStoreMps = skuWarehouseStoreMps;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}

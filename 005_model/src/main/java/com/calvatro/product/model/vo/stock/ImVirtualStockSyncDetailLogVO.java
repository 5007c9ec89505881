/*
 * Extends the virtual stock sync detail log record with the product, merchant and store warehouse
 * it concerns, plus a nested channel stock object, so a log entry can be returned together with
 * that context. Fields use plain accessors with no checks.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImVirtualStockSyncDetailLogPO;

public class ImVirtualStockSyncDetailLogVO extends ImVirtualStockSyncDetailLogPO {

    /**
     * Fixed serialization version. Leave it unchanged for compatible edits: otherwise Java derives
     * one from the class shape, and previously serialized instances would no longer read.
     */
    private static final long serialVersionUID = -5388887841443592891L;

    private Long productId;
    private Long merchantId;
    private Long merchantProductId;
    private Long storeWarehouseId;
    private String storeWarehouseCode;
    private String storeWarehouseName;
    /**
     * The setter stores the channel stock object as given, without copying it, so later changes to
     * that object show through here.
     */
    private ImVirtualChannelStockVO imVirtualChannelStockVO;

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setStoreWarehouseId(Long storeWarehouseId) {
        this.storeWarehouseId = storeWarehouseId;
    }

    public Long getStoreWarehouseId() {
        return storeWarehouseId;
    }

    public void setStoreWarehouseCode(String storeWarehouseCode) {
        this.storeWarehouseCode = storeWarehouseCode;
    }

    public String getStoreWarehouseCode() {
        return storeWarehouseCode;
    }

    public void setStoreWarehouseName(String storeWarehouseName) {
        this.storeWarehouseName = storeWarehouseName;
    }

    public String getStoreWarehouseName() {
        return storeWarehouseName;
    }

    public ImVirtualChannelStockVO getImVirtualChannelStockVO() {
        return imVirtualChannelStockVO;
    }

    public void setImVirtualChannelStockVO(ImVirtualChannelStockVO imVirtualChannelStockVO) {
        this.imVirtualChannelStockVO = imVirtualChannelStockVO;
    }
}

/*
 * Extends the stock sync detail log record with extra fields about the virtual warehouse,
 * merchant, product, bill type and real stock account. It also carries a nested virtual-warehouse
 * stock object, so one instance holds a log row and the related stock state together. The
 * accessors only read and write fields.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockSyncDetailLogPO;

public class ImWarehouseStockSyncDetailLogVO extends ImWarehouseStockSyncDetailLogPO {

    /**
     * Fixed serialization version for this subclass, declared alongside the fields it adds.
     */
    private static final long serialVersionUID = -5148804031200154505L;
    /**
     * Merchant and product IDs added on top of the inherited log fields.
     */
    private Long merchantId;
    /**
     * The virtual warehouse is held as an ID, name and code triple, so the log can be shown
     * without another lookup.
     */
    private Long virWarehouseId;
    private String virWarehouseName;
    private String virWarehouseCode;
    private Long productId;
    private Long merchantProductId;
    private String billType;
    /**
     * ID of the real stock account related to this log row.
     */
    private Long realStockId;

    /**
     * Nested virtual-warehouse stock object; the setter stores the reference it is given, so later
     * changes to that object are visible through this one.
     */
    private ImVirtualWarehouseStockVO imVirtualWarehouseStockVO;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getVirWarehouseId() {
        return virWarehouseId;
    }

    public void setVirWarehouseId(Long virWarehouseId) {
        this.virWarehouseId = virWarehouseId;
    }

    public String getVirWarehouseName() {
        return virWarehouseName;
    }

    public void setVirWarehouseName(String virWarehouseName) {
        this.virWarehouseName = virWarehouseName;
    }

    public String getVirWarehouseCode() {
        return virWarehouseCode;
    }

    public void setVirWarehouseCode(String virWarehouseCode) {
        this.virWarehouseCode = virWarehouseCode;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public Long getRealStockId() {
        return realStockId;
    }

    public void setRealStockId(Long realStockId) {
        this.realStockId = realStockId;
    }

    public ImVirtualWarehouseStockVO getImVirtualWarehouseStockVO() {
        return imVirtualWarehouseStockVO;
    }

    public void setImVirtualWarehouseStockVO(ImVirtualWarehouseStockVO imVirtualWarehouseStockVO) {
        this.imVirtualWarehouseStockVO = imVirtualWarehouseStockVO;
    }
}

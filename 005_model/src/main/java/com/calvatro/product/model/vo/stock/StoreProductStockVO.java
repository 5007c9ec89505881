/*
 * Gathers the stock picture of one store product: its own stock, frozen and virtual-available
 * quantities, the per-warehouse ERP rows, a warehouse total and a virtual-stock sub-object. No
 * value is computed here. Whatever fills the object must keep the quantities, the warehouse list
 * and the total consistent.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ErpWarehouseStockPO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization succeeds only if the list, its ErpWarehouseStockPO elements and both nested
 * objects are serializable when non-null; WarehouseStockSumVO implements Serializable.
 */
public class StoreProductStockVO implements Serializable {

    private Long productId;
    private String thirdMerchantProductCode;
    private BigDecimal stockNum;
    private BigDecimal freezeStockNum;
    private BigDecimal virtualAvailableStockNum;
    /**
     * The getter returns this same list rather than a copy, so callers that add or remove rows
     * change this object.
     */
    private List<ErpWarehouseStockPO> erpWarehouseStockPOList;
    private WarehouseStockSumVO warehouseStockSumVO;
    private ImStoreVirtualStockVO imStoreVirtualStockVO;
    /**
     * Named assignTaskId here but assignStockTaskId in StockVirtualBaseVO, so values must be
     * copied between the two explicitly.
     */
    private Long assignTaskId;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public List<ErpWarehouseStockPO> getErpWarehouseStockPOList() {
        return erpWarehouseStockPOList;
    }

    public void setErpWarehouseStockPOList(List<ErpWarehouseStockPO> erpWarehouseStockPOList) {
        this.erpWarehouseStockPOList = erpWarehouseStockPOList;
    }

    public WarehouseStockSumVO getWarehouseStockSumVO() {
        return warehouseStockSumVO;
    }

    public void setWarehouseStockSumVO(WarehouseStockSumVO warehouseStockSumVO) {
        this.warehouseStockSumVO = warehouseStockSumVO;
    }

    public ImStoreVirtualStockVO getImStoreVirtualStockVO() {
        return imStoreVirtualStockVO;
    }

    public void setImStoreVirtualStockVO(ImStoreVirtualStockVO imStoreVirtualStockVO) {
        this.imStoreVirtualStockVO = imStoreVirtualStockVO;
    }

    public Long getAssignTaskId() {
        return assignTaskId;
    }

    public void setAssignTaskId(Long assignTaskId) {
        this.assignTaskId = assignTaskId;
    }
}

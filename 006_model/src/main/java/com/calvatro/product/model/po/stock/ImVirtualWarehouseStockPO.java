/*
 * Mutable row holding virtual stock for one merchant product in one warehouse: total, frozen and
 * available quantities plus warehouse and product identifiers. Its BasePO comes from
 * com.calvatro.product.model.common, not the com.calvatro.project.support.base.model one that the
 * other stock classes here extend, so a change to either parent affects this class and its
 * siblings separately. The three quantities are plain fields, and none is derived from another
 * here.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.BasePO;
import java.math.BigDecimal;

public class ImVirtualWarehouseStockPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private Long merchantProductId;
    private Long productId;
    /**
     * The three amounts are set independently. For example, setting virtualStockNum to 10 and
     * freezeStockNum to 4 leaves virtualAvailableStockNum null until a caller sets it.
     */
    private BigDecimal virtualStockNum;
    private String warehouseCode;
    /**
     * warehouseId, warehouseCode and warehouseName are stored separately and are not checked
     * against one another.
     */
    private Long warehouseId;
    private String warehouseName;

    /**
     * 冻结库存
     */
    private BigDecimal freezeStockNum;

    /**
     * 可用库存
     */
    private BigDecimal virtualAvailableStockNum;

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
}

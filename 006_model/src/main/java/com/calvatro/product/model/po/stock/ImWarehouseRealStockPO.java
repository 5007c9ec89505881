/*
 * Mutable row of real stock for one merchant product in one warehouse. It holds real, available
 * and frozen BigDecimal quantities, flags, a version number, warehouse and product identifiers, a
 * list of warehouse ids and a free code string. The three-argument constructor fills only the
 * warehouse, merchant and merchant product ids, while the no-argument constructor leaves every
 * field null.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;
import java.util.List;

public class ImWarehouseRealStockPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * The list is stored by reference, not copied, so adding to the caller's list after
     * setAuthWarehouseIds also changes what the getter returns; null and empty lists are both
     * accepted.
     */
    private List<Long> authWarehouseIds;
    private BigDecimal availableStockNum;
    private String code;
    private BigDecimal freezeStockNum;
    private Integer isAvailable;
    /**
     * isDeleted is a Long while isAvailable is an Integer, so equality checks need matching types:
     * Long.valueOf(1).equals(1) is false because the literal 1 boxes to Integer.
     */
    private Long isDeleted;
    private Long merchantId;
    private Long merchantProductId;
    private Long productId;
    /**
     * realStockNum, availableStockNum and freezeStockNum are independent fields, and no arithmetic
     * links them here.
     */
    private BigDecimal realStockNum;
    private Integer versionNo;
    private String warehouseCode;
    private Long warehouseId;
    private String warehouseName;

    /**
     * All three parameters are Long, so passing them in the wrong order still compiles; the order
     * is warehouse, then merchant, then merchant product.
     */
    public ImWarehouseRealStockPO(Long warehouseId, Long merchantId, Long merchantProductId) {
        this.warehouseId = warehouseId;
        this.merchantId = merchantId;
        this.merchantProductId = merchantProductId;
    }

    /**
     * Needed because declaring the three-argument constructor removes Java's implicit no-argument
     * one; without it, new ImWarehouseRealStockPO() would not compile.
     */
    public ImWarehouseRealStockPO() {
    }

    public List<Long> getAuthWarehouseIds() {
        return authWarehouseIds;
    }

    public void setAuthWarehouseIds(List<Long> authWarehouseIds) {
        this.authWarehouseIds = authWarehouseIds;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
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

    public BigDecimal getRealStockNum() {
        return realStockNum;
    }

    public void setRealStockNum(BigDecimal realStockNum) {
        this.realStockNum = realStockNum;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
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

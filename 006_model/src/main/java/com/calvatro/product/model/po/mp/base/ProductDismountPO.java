/*
 * Records the dismount settings of one product: a system coefficient, a manual coefficient, and
 * the stock, wholesale stock, base price, cost price and reference settlement price as they stood
 * before the change. It is a plain Serializable bean over ProjectBasePO with no logic, so nothing
 * here computes the before values or applies either coefficient. isDeleted is only a stored 0/1
 * flag, and this class does not filter on it. With no explicit serialVersionUID, Java derives one
 * from the class shape, so adding a field changes it.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.product.model.common.ProjectBasePO;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductDismountPO extends ProjectBasePO implements Serializable {

    private Long productId;

    /**
     * 系统拆零系数
     */
    private BigDecimal systemDismountNum;

    /**
     * 手动拆零系数
     */
    private BigDecimal manualDismountNum;

    /**
     * 改前库存
     */
    private BigDecimal beforeDismountStock;

    /**
     * 改前批发库存
     */
    private BigDecimal beforeDismountWholesaleStock;

    /**
     * 改前基准价格
     */
    private BigDecimal beforeDismountPrice;

    /**
     * 改前成本价格
     */
    private BigDecimal beforeDismountCostPrice;

    /**
     * 改前结算参考价格
     */
    private BigDecimal beforeDismountReferenceSettlementPrice;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;


    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    /**
     * The system and manual coefficients are kept side by side; no method here picks one over the
     * other, so that choice is left to callers.
     */
    public BigDecimal getSystemDismountNum() {
        return systemDismountNum;
    }

    public void setSystemDismountNum(BigDecimal systemDismountNum) {
        this.systemDismountNum = systemDismountNum;
    }

    public BigDecimal getManualDismountNum() {
        return manualDismountNum;
    }

    public void setManualDismountNum(BigDecimal manualDismountNum) {
        this.manualDismountNum = manualDismountNum;
    }

    public BigDecimal getBeforeDismountStock() {
        return beforeDismountStock;
    }

    /**
     * The before values are BigDecimal, so compare them with compareTo rather than equals, because
     * equals also checks scale (5.0 and 5.00 differ under equals).
     */
    public void setBeforeDismountStock(BigDecimal beforeDismountStock) {
        this.beforeDismountStock = beforeDismountStock;
    }

    public BigDecimal getBeforeDismountPrice() {
        return beforeDismountPrice;
    }

    public void setBeforeDismountPrice(BigDecimal beforeDismountPrice) {
        this.beforeDismountPrice = beforeDismountPrice;
    }

    public BigDecimal getBeforeDismountCostPrice() {
        return beforeDismountCostPrice;
    }

    public void setBeforeDismountCostPrice(BigDecimal beforeDismountCostPrice) {
        this.beforeDismountCostPrice = beforeDismountCostPrice;
    }

    public BigDecimal getBeforeDismountWholesaleStock() {
        return beforeDismountWholesaleStock;
    }

    public void setBeforeDismountWholesaleStock(BigDecimal beforeDismountWholesaleStock) {
        this.beforeDismountWholesaleStock = beforeDismountWholesaleStock;
    }

    public BigDecimal getBeforeDismountReferenceSettlementPrice() {
        return beforeDismountReferenceSettlementPrice;
    }

    public void setBeforeDismountReferenceSettlementPrice(BigDecimal beforeDismountReferenceSettlementPrice) {
        this.beforeDismountReferenceSettlementPrice = beforeDismountReferenceSettlementPrice;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}

/*
 * Extends the stock mapping-rule persistence object with one extra value, initialStock, a nullable
 * BigDecimal that the class neither computes nor checks.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockMappingRulePO;

import java.math.BigDecimal;

/**
 * <p>
 * 库存映射规则表
 * </p>
 *
 */
public class ImWarehouseStockMappingRuleVO extends ImWarehouseStockMappingRulePO {

    private static final long serialVersionUID = 6803972542785283253L;

    /**
     * 初始库存
     */
    private BigDecimal initialStock;

    public BigDecimal getInitialStock() {
        return initialStock;
    }

    public void setInitialStock(BigDecimal initialStock) {
        this.initialStock = initialStock;
    }
}

/*
 * Extends the warehouse stock mapping rule entity with two values it does not hold: an initial
 * stock quantity and a list of source warehouse ids. Both are plain properties with no checks, so
 * null or empty values pass through unchanged.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockMappingRulePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

@ApiModel
public class ImWarehouseStockMappingRuleVO extends ImWarehouseStockMappingRulePO {
    private static final long serialVersionUID = 6803972542785283253L;
    @ApiModelProperty("初始库存")
    private BigDecimal initialStock ;
    @ApiModelProperty("源仓库id集合")
    private List<Long> sourceWarehouseIdList ;

    public BigDecimal getInitialStock() {
        return initialStock;
    }

    public void setInitialStock(BigDecimal initialStock) {
        this.initialStock = initialStock;
    }

    public List<Long> getSourceWarehouseIdList() {
        return sourceWarehouseIdList;
    }

    public void setSourceWarehouseIdList(List<Long> sourceWarehouseIdList) {
        this.sourceWarehouseIdList = sourceWarehouseIdList;
    }
}

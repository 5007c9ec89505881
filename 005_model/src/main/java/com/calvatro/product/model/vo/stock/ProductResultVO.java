/*
 * Carries a per-product result: a row ID, the merchant product ID, the combination type, whether a
 * physical warehouse exists, and a stock quantity. It has no base class and does not implement
 * Serializable, unlike most VOs in this package.
 */
package com.calvatro.product.model.vo.stock;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 商品返回结果VO
 */
@ApiModel("商品返回结果信息VO")
public class ProductResultVO {
    /**
     * Row identifier, with no API annotation, distinct from merchantProductId below.
     */
    private Long id;
    @ApiModelProperty(value = "商家商品id")
    private Long merchantProductId;
    /**
     * Combination type per the annotation: 0 means fixed combination and 1 means optional
     * combination; other values are not rejected.
     */
    @ApiModelProperty(value = "组合商品类型:0-固定组合;1-可选组合;")
    private Integer combineType;
    /**
     * Warehouse type per the annotation: 0 means a physical warehouse exists and 1 means none
     * does; the field is stored unchecked.
     */
    @ApiModelProperty(value = "仓库类型:0-有实体仓;1-无实体仓;")
    private Integer warehouseType;
    /**
     * Stock quantity as a BigDecimal; it stays null until it is set.
     */
    @ApiModelProperty(value = "商品库存数量")
    private BigDecimal stockNum ;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }
}

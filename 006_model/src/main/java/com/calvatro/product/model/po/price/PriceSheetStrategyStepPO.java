/*
 * Holds one quantity band for tiered pricing: a start count, an end count and the price inside
 * that band, tied by priceSheetStrategyId to the row it belongs to.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel
public class PriceSheetStrategyStepPO extends BasePO {

    @ApiModelProperty("价目对象表ID")
    private Long priceSheetStrategyId;

    /**
     * The class does not check that numberStartRange is at most numberEndRange or that bands do
     * not overlap, so a band from 10 to 5 is stored as given.
     */
    @ApiModelProperty("数量开始范围")
    private Long numberStartRange;

    @ApiModelProperty("数量结束范围")
    private Long numberEndRange;

    @ApiModelProperty("定价值")
    private BigDecimal price;

    public java.lang.Long getPriceSheetStrategyId() {
        return priceSheetStrategyId;
    }

    public void setPriceSheetStrategyId(java.lang.Long _priceSheetStrategyId) {
        this.priceSheetStrategyId = _priceSheetStrategyId;
    }

    public java.lang.Long getNumberStartRange() {
        return numberStartRange;
    }

    public void setNumberStartRange(java.lang.Long _numberStartRange) {
        this.numberStartRange = _numberStartRange;
    }

    public java.lang.Long getNumberEndRange() {
        return numberEndRange;
    }

    public void setNumberEndRange(java.lang.Long _numberEndRange) {
        this.numberEndRange = _numberEndRange;
    }

    public java.math.BigDecimal getPrice() {
        return price;
    }

    public void setPrice(java.math.BigDecimal _price) {
        this.price = _price;
    }

}

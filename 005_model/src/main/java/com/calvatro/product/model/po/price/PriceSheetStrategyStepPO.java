/*
 * One quantity tier of a price sheet strategy, linked to its strategy by priceSheetStrategyId,
 * giving the price for quantities between numberStartRange and numberEndRange.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;

public class PriceSheetStrategyStepPO extends BasePO {

    /**
     * 价格单策略ID
     */
    private Long priceSheetStrategyId;
    /**
     * 数量范围起
     */
    private Long numberStartRange;
    /**
     * 数量范围止
     */
    private Long numberEndRange;
    /**
     * 商品价格
     */
    private BigDecimal price;

    public Long getPriceSheetStrategyId() {
        return priceSheetStrategyId;
    }

    public void setPriceSheetStrategyId(Long priceSheetStrategyId) {
        this.priceSheetStrategyId = priceSheetStrategyId;
    }

    public Long getNumberStartRange() {
        return numberStartRange;
    }

    /**
     * The class does not check that the start is at most the end, or that steps of one strategy do
     * not overlap, and either bound may be null.
     */
    public void setNumberStartRange(Long numberStartRange) {
        this.numberStartRange = numberStartRange;
    }

    public Long getNumberEndRange() {
        return numberEndRange;
    }

    public void setNumberEndRange(Long numberEndRange) {
        this.numberEndRange = numberEndRange;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Price is a BigDecimal so amounts keep exact decimal digits; for example, 0.1 plus 0.2 gives
     * exactly 0.3, unlike with double.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}

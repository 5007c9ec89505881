/*
 * Holds one step price rule: a calculation type code, the value used with that type, the resulting
 * step price and the price derived from it. It is a plain holder that is not Serializable and has
 * no base class. Nothing here performs the calculation.
 */
package com.calvatro.product.model.vo.price;

import java.math.BigDecimal;

public class PriceRuleVO {
    /**
     * 梯级价格的计算类型
     */
    private Integer calcType;
    /**
     * 计算类型的实际值
     */
    private BigDecimal ruleValue;
    /**
     * 梯级价
     */
    private BigDecimal stepPrice;
    /**
     * 梯级价计算出来的margeinPrice(毛利率对应)
     */
    private BigDecimal mpPrice;


    public Integer getCalcType() {
        return this.calcType;
    }

    public void setCalcType(Integer type) {
        this.calcType = type;
    }

    public BigDecimal getRuleValue() {
        return this.ruleValue;
    }
    /**
     * The parameter is named price but fills ruleValue.
     */
    public void setRuleValue(BigDecimal price) {
        this.ruleValue = price;
    }
    public BigDecimal getStepPrice() {
        return this.stepPrice;
    }

    public void setStepPrice(BigDecimal price) {
        this.stepPrice = price;
    }

    public BigDecimal getMpPrice() {
        return this.mpPrice;
    }

    public void setMpPrice(BigDecimal price) {
        this.mpPrice = price;
    }
}

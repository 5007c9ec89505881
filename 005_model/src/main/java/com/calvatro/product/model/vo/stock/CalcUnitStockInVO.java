/*
 * Describes one measurement unit for stock entry: its code, whether it is the main unit, and an
 * optional conversion rate, through plain serializable accessors.
 */
package com.calvatro.product.model.vo.stock;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel
public class CalcUnitStockInVO implements Serializable{

    @ApiModelProperty(value = "计量单位编码", required = true)
    private String unitCode;

    /**
     * The API description marks this required, but nothing checks it here. 0 means not the main
     * unit and 1 means the main unit.
     */
    @ApiModelProperty(value = "是否主计量单位:0否1是", required = true)
    private Integer isStandard;

    /**
     * Marked not required, so readers should expect it to be null.
     */
    @ApiModelProperty(value = "转换率", required = false)
    private BigDecimal conversionRate;

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }
}

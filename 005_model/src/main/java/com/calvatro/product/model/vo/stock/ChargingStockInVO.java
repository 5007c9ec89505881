/*
 * Carries unit data for one charged item at stock-in: unit code, conversion rate, a wastage
 * quantity and a main-unit flag. It is a serializable bean with plain accessors and a toString
 * that lists every field. Like BomStockInVO, it carries both the SOA and the Swagger annotations.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel(desc = "ChargingStockInVO")
@io.swagger.annotations.ApiModel
public class ChargingStockInVO implements Serializable {
    @ApiModelProperty(desc = "计量单位")
    @io.swagger.annotations.ApiModelProperty("计量单位")
    private String unitCode;
    @ApiModelProperty(desc = "转换率")
    @io.swagger.annotations.ApiModelProperty("转换率")
    private BigDecimal conversionRate;
    /**
     * wastageNum is a BigDecimal, so unlike the Integer count in BomStockInVO it can hold
     * fractional quantities such as 0.25.
     */
    @ApiModelProperty(desc = "BOM商品数量")
    @io.swagger.annotations.ApiModelProperty("BOM商品数量")
    private BigDecimal wastageNum;
    /**
     * 0 means no and 1 means yes. As an Integer it may also be null, which toString prints as
     * "null".
     */
    @ApiModelProperty(desc = "是否主计量单位：0否 1是")
    @io.swagger.annotations.ApiModelProperty("是否主计量单位：0否 1是")
    private Integer isStandard;

    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }

    public BigDecimal getWastageNum() {
        return wastageNum;
    }

    public void setWastageNum(BigDecimal wastageNum) {
        this.wastageNum = wastageNum;
    }

    @Override
    public String toString() {
        return "ChargingStockInVO{" +
                "unitCode='" + unitCode + '\'' +
                ", conversionRate=" + conversionRate +
                ", wastageNum=" + wastageNum +
                ", isStandard=" + isStandard +
                '}';
    }
}

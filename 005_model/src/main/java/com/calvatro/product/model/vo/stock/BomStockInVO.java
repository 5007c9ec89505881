/*
 * Holds the unit and quantity data for one BOM line used in stock-in: unit code, conversion rate,
 * BOM product count, wastage percentage and a flag for whether the unit is the main one. It is
 * serializable and exposes plain accessors. toString prints every field for logging.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Each type and field carries two annotation sets, the project's SOA ones and the Swagger ones, so
 * descriptions appear in both generated docs. Edit both texts together.
 */
@ApiModel(desc = "BomStockInVO")
@io.swagger.annotations.ApiModel
public class BomStockInVO implements Serializable {
    @ApiModelProperty(desc = "计量单位")
    @io.swagger.annotations.ApiModelProperty("计量单位")
    private String unitCode;
    @ApiModelProperty(desc = "转换率")
    @io.swagger.annotations.ApiModelProperty("转换率")
    private BigDecimal conversionRate;
    @ApiModelProperty(desc = "BOM商品数量")
    @io.swagger.annotations.ApiModelProperty("BOM商品数量")
    private Integer bomMpNum;
    /**
     * A whole-number percentage, so 5 means 5 percent. This Integer cannot store fractional rates.
     */
    @ApiModelProperty(desc = "损耗率(单位:%)")
    @io.swagger.annotations.ApiModelProperty("损耗率(单位:%)")
    private Integer bomWastageRate;
    /**
     * 0 means no and 1 means yes. Because it is an Integer, it can also be null.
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

    public Integer getBomMpNum() {
        return bomMpNum;
    }

    public void setBomMpNum(Integer bomMpNum) {
        this.bomMpNum = bomMpNum;
    }

    public Integer getBomWastageRate() {
        return bomWastageRate;
    }

    public void setBomWastageRate(Integer bomWastageRate) {
        this.bomWastageRate = bomWastageRate;
    }

    @Override
    public String toString() {
        return "BomStockInVO{" +
                "unitCode='" + unitCode + '\'' +
                ", conversionRate=" + conversionRate +
                ", bomMpNum=" + bomMpNum +
                ", bomWastageRate=" + bomWastageRate +
                ", isStandard=" + isStandard +
                '}';
    }
}

/*
 * Describes one unit of measurement for an API response. It holds the unit's name and code, a 0/1
 * flag marking the main unit, and a BigDecimal rate relating the unit to the main unit named by
 * the last two fields. Each field carries both the project's soa annotations and the Swagger
 * annotations.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Two ApiModel annotations from different packages both describe the class, so any change to a
 * description must be made in both. No serialVersionUID is declared, so the serialization id is
 * computed from the class structure and changes whenever the fields change.
 */
@ApiModel(desc = "MeasurementUnitOutVO")
@io.swagger.annotations.ApiModel
public class MeasurementUnitOutVO implements Serializable {

    /*计量单位名称*/
    @ApiModelProperty(desc = "计量单位名称")
    @io.swagger.annotations.ApiModelProperty("计量单位名称")
    private String measurementUnit;
    /**
     * 计量单位编码
     */
    @ApiModelProperty(desc = "计量单位编码")
    @io.swagger.annotations.ApiModelProperty("计量单位编码")
    private String measurementUnitCode;

    /**
     * 是否主计量单位：0否 1是
     */
    @ApiModelProperty(desc = "是否主计量单位：0否 1是")
    @io.swagger.annotations.ApiModelProperty("是否主计量单位：0否 1是")
    private Integer isStandard;

    /**
     * 转换率
     */
    @ApiModelProperty(desc = "转换率")
    @io.swagger.annotations.ApiModelProperty("转换率")
    private BigDecimal conversionRate;

    /**
     * 主计量单位名称
     */
    @ApiModelProperty(desc = "主计量单位名称")
    @io.swagger.annotations.ApiModelProperty("主计量单位名称")
    private String mainMeasurementUnit;

    /**
     * 主计量单位编码
     */
    @ApiModelProperty(desc = "主计量单位编码")
    @io.swagger.annotations.ApiModelProperty("主计量单位编码")
    private String mainMeasurementUnitCode;


    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public String getMeasurementUnitCode() {
        return measurementUnitCode;
    }

    public void setMeasurementUnitCode(String measurementUnitCode) {
        this.measurementUnitCode = measurementUnitCode;
    }

    /**
     * Integer that is documented as 0 or 1. Any other integer, or null, is stored without a check.
     */
    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    /**
     * BigDecimal keeps the rate exact. Use compareTo when checking it, because equals also
     * compares scale: 1.0 and 1.00 are not equal under equals.
     */
    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }

    public String getMainMeasurementUnit() {
        return mainMeasurementUnit;
    }

    public void setMainMeasurementUnit(String mainMeasurementUnit) {
        this.mainMeasurementUnit = mainMeasurementUnit;
    }

    /**
     * Paired with mainMeasurementUnit. Nothing keeps the name and the code consistent.
     */
    public String getMainMeasurementUnitCode() {
        return mainMeasurementUnitCode;
    }

    public void setMainMeasurementUnitCode(String mainMeasurementUnitCode) {
        this.mainMeasurementUnitCode = mainMeasurementUnitCode;
    }
}

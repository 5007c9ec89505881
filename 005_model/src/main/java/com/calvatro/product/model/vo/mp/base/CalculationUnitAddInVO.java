/*
 * Request body for adding a measurement unit, holding its code and name as strings that Jackson
 * binds from JSON while skipping extra keys.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 计量单位请求参数
 */
@ApiModel("计量单位请求参数")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CalculationUnitAddInVO implements Serializable {
    /**
     *  计量单位编码
     */
    @ApiModelProperty(value = "计量单位编码", required = true)
    private String calculationUnitCode;
    /**
     *  计量单位名称
     */
    @ApiModelProperty(value = "计量单位名称", required = true)
    private String calculationUnitName;

    /**
     * Both fields are marked required only in the Swagger docs; this class takes a null or empty
     * value for either without complaint.
     */
    public String getCalculationUnitCode() {
        return calculationUnitCode;
    }

    public void setCalculationUnitCode(String calculationUnitCode) {
        this.calculationUnitCode = calculationUnitCode;
    }

    public String getCalculationUnitName() {
        return calculationUnitName;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }
}

/*
 * Response body describing one measurement unit: its code, its name, and its name in a second
 * language, written to JSON by Jackson through the getters.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 计量单位出参
 */
@ApiModel("计量单位响应参数")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CalculationUnitOutVO implements Serializable {
    /**
     * 计量单位编码
     */
    @ApiModelProperty(value = "计量单位编码")
    private String calculationUnitCode;
    /**
     * 计量单位名称
     */
    @ApiModelProperty(value = "计量单位名称")
    private String calculationUnitName;

    /**
     * 计量单位名称（第二语言）
     */
    @ApiModelProperty(value = "计量单位名称（第二语言）")
    private String calculationUnitNameLan2;

    /**
     * No field is marked required, so any of the three may be null in a response; by default
     * Jackson writes such a field as a JSON null.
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

    /**
     * The second-language name is a separate field with no fallback to calculationUnitName, so a
     * missing translation stays null.
     */
    public String getCalculationUnitNameLan2() {
        return calculationUnitNameLan2;
    }

    public void setCalculationUnitNameLan2(String calculationUnitNameLan2) {
        this.calculationUnitNameLan2 = calculationUnitNameLan2;
    }
}

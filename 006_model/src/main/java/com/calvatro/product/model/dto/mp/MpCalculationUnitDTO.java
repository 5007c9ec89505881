/*
 * Carries a calculation unit's name and code as two strings on top of BasePO, with Swagger
 * annotations for API docs. Jackson skips unknown JSON properties instead of failing
 * deserialization.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 商品辅计量单位
 */
@ApiModel("商品辅计量单位")
@JsonIgnoreProperties(ignoreUnknown = true)
public class MpCalculationUnitDTO extends BasePO implements Serializable {

    /**
     * 计量单位名称
     */
    @ApiModelProperty("计量单位名称")
    private String calculationUnitName;

    /**
     * 计量单位编码
     */
    @ApiModelProperty("计量单位编码")
    private String calculationUnitCode;

    /**
     * Setters store the string as given, with no trimming, length or format check, so empty and
     * null pass through.
     */
    public String getCalculationUnitName() {
        return calculationUnitName;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    public String getCalculationUnitCode() {
        return calculationUnitCode;
    }

    public void setCalculationUnitCode(String calculationUnitCode) {
        this.calculationUnitCode = calculationUnitCode;
    }
}

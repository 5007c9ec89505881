/*
 * Serializable pair of unit name and unit code, both Strings and each null until its setter runs;
 * the accessors only read or assign.
 */
package com.calvatro.product.model.mqdto;

import java.io.Serializable;

/**
 * @desc 计量单位表
 **/
public class CalculationUnitMqDTO implements Serializable {

    /**
     * 计量单位名字
     */
    private String calculationUnitName;

    /**
     * 计量单位编码
     */
    private String calculationUnitCode;


    public String getCalculationUnitCode() {
        return calculationUnitCode;
    }

    /**
     * Code and name are set independently, so nothing keeps them consistent with each other.
     */
    public void setCalculationUnitCode(String calculationUnitCode) {
        this.calculationUnitCode = calculationUnitCode;
    }

    public String getCalculationUnitName() {
        return this.calculationUnitName;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }
}

/*
 * Carries a calculation unit's name, code and Lan2 name on top of the fields inherited from
 * BasePO, with plain getters and setters and no checks.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.common.BasePO;

public class CalculationUnitDTO extends BasePO {

    private String calculationUnitName;

    private String calculationUnitCode;


    /**
     * Set independently of calculationUnitName; nothing here falls back from one name to the other
     * when either is null.
     */
    private String  calculationUnitNameLan2;

    public String getCalculationUnitNameLan2() {
        return calculationUnitNameLan2;
    }

    public void setCalculationUnitNameLan2(String calculationUnitNameLan2) {
        this.calculationUnitNameLan2 = calculationUnitNameLan2;
    }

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

/*
 * Serializable input bean with one Long itemId and three String codes, exposed through plain
 * getters and setters.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class MulStoreAvailableStockNumInVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * No field is validated or defaulted, so any combination of codes, including all null, is
     * accepted as set.
     */
    private String areaCode;
    private String calculationUnitCode;
    /**
     * itemId is a boxed Long; compare values with equals, since == on Long compares references
     * beyond the small cached range.
     */
    private Long itemId;
    private String provinceCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCalculationUnitCode() {
        return calculationUnitCode;
    }

    public void setCalculationUnitCode(String calculationUnitCode) {
        this.calculationUnitCode = calculationUnitCode;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}

/*
 * Parameters for asking the available stock of one item across stores. They give the item id, a
 * calculation unit code and a location by province and area codes.
 */
package ody.soa.product.request.model;

import java.io.Serializable;

public class StockListMulStoreAvailableStockNumByParamDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String provinceCode;
    private String calculationUnitCode;
    /**
     * itemId is the only numeric field; the three codes are plain strings with no format check.
     */
    private Long itemId;
    private String areaCode;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}

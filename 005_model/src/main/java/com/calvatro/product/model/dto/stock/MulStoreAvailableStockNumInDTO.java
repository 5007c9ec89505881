/*
 * Input bean naming a shop item (itemId), an area (areaCode) and an optional calculation unit
 * code. It is Serializable, Jackson ignores unknown JSON fields when reading it, and its accessors
 * store and return values unchanged.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;

@ApiModel(desc = "MulStoreAvailableStockNumInDTO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class MulStoreAvailableStockNumInDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6661292221624843583L;

    /**
     * required = true is only annotation metadata. The setters below accept null, so nothing in
     * this class enforces it.
     */
    @ApiModelProperty(desc = "地区code", required = true)
    private String areaCode;

    @ApiModelProperty(desc = "计量单位编码")
    private String calculationUnitCode;

    @ApiModelProperty(desc = "店铺商品ID", required = true)
    private Long itemId;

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
}

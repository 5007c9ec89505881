/*
 * Links a price sheet, through priceSheetId, to one priced object given by id, code, name and
 * unit, and says how its price is set. calcType picks the method and price holds the value, so
 * what price means depends on calcType.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel
public class PriceSheetStrategyPO extends BasePO {

    @ApiModelProperty("定价对象ID")
    private Long priceSheetId;

    /**
     * refId, refCode and refName all describe the same object; the setters do not keep them
     * consistent with each other.
     */
    @ApiModelProperty("对象ID")
    private Long refId;

    @ApiModelProperty("对象编码")
    private String refCode;

    @ApiModelProperty("对象名称")
    private String refName;

    @ApiModelProperty("辅助计量单位编码")
    private String objectUnit;

    /**
     * 1 means fixed price, 2 tiered price and 3 percentage; a price of 90 is an amount of 90 under
     * code 1 but 90 percent under code 3.
     */
    @ApiModelProperty("定价方式：1-固定价 2-阶梯价 3-百分比")
    private Integer calcType;

    @ApiModelProperty("定价值")
    private BigDecimal price;

    public java.lang.Long getPriceSheetId() {
        return priceSheetId;
    }

    public void setPriceSheetId(java.lang.Long _priceSheetId) {
        this.priceSheetId = _priceSheetId;
    }

    public java.lang.Long getRefId() {
        return refId;
    }

    public void setRefId(java.lang.Long _refId) {
        this.refId = _refId;
    }

    public java.lang.String getRefCode() {
        return refCode;
    }

    public void setRefCode(java.lang.String _refCode) {
        this.refCode = _refCode;
    }

    public java.lang.String getRefName() {
        return refName;
    }

    public void setRefName(java.lang.String _refName) {
        this.refName = _refName;
    }

    public java.lang.String getObjectUnit() {
        return objectUnit;
    }

    public void setObjectUnit(java.lang.String _objectUnit) {
        this.objectUnit = _objectUnit;
    }

    public java.lang.Integer getCalcType() {
        return calcType;
    }

    public void setCalcType(java.lang.Integer _calcType) {
        this.calcType = _calcType;
    }

    public java.math.BigDecimal getPrice() {
        return price;
    }

    public void setPrice(java.math.BigDecimal _price) {
        this.price = _price;
    }

}

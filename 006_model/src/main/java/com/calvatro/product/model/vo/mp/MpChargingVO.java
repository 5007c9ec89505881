/*
 * Add-on item bean that extends MpChargingPO with display data: the product's Chinese name, its
 * tax-inclusive sale price, the unit name, the conversion rate, the main-unit flag and the
 * product's unit list. MpChargingGroupVO collects these into its delete, save, update and full
 * lists.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.po.mp.MpChargingPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 加料model
 */
@ApiModel
public class MpChargingVO extends MpChargingPO{

    @ApiModelProperty("商品名称")
    private String chineseName;

    /**
     * 售价含税
     */
    @ApiModelProperty("售价含税")
    private BigDecimal salePriceWithTax;

    /**
     * 计量单位
     */
    @ApiModelProperty("计量单位名称")
    private String calculationUnitName;

    /**
     * 转换率
     */
    @ApiModelProperty("转换率")
    private BigDecimal conversionRate;

    /**
     * 0 否 1 是
     */
    @ApiModelProperty("是否主计量单位,0否,1是")
    private Integer isStandard;


    /**
     * Each entry is an MpCalcUnitInVO describing one unit of the product, and unlike the other
     * fields this list has no Swagger description.
     */
    private List<MpCalcUnitInVO> calculationList;


    /**
     * 0 means the chosen unit is not the main unit and 1 means it is; this class does not restrict
     * the value.
     */
    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }

    public String getCalculationUnitName() {
        return calculationUnitName;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public List<MpCalcUnitInVO> getCalculationList() {
        return calculationList;
    }

    public void setCalculationList(List<MpCalcUnitInVO> calculationList) {
        this.calculationList = calculationList;
    }


    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }
}

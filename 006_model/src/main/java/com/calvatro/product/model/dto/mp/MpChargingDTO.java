/*
 * Extends the charging PO with display data for an add-on item: product name, tax-inclusive sale
 * price, unit name, conversion rate, main-unit flag, data type and a list of linked units of
 * measure. It also overrides the inherited deleted-flag accessors so that this class's own field
 * holds the flag.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MpChargingPO;
import com.calvatro.product.model.vo.mp.MpCalcUnitInVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

@ApiModel
public class MpChargingDTO extends MpChargingPO {

    /**
     * Declared as Long to match the inherited accessor types, and read and written only through
     * the overrides at the bottom.
     */
    @ApiModelProperty("是否删除:0-未删除;1-已删除")
    private Long isDeleted;
    
    @ApiModelProperty("商品名称")
    private String chineseName;
    
    @ApiModelProperty("售价含税")
    private BigDecimal salePriceWithTax;
    
    @ApiModelProperty("计量单位名称")
    private String calculationUnitName;
    
    /**
     * Conversion rate of the shown unit, kept exact as BigDecimal; nothing here ties it to
     * isStandard.
     */
    @ApiModelProperty("转换率")
    private BigDecimal conversionRate;
    
    @ApiModelProperty("是否主计量单位,0否,1是")
    private Integer isStandard;
    
    /**
     * Integer code; the class does not check that it is 2 or 3.
     */
    @ApiModelProperty("商品数据类型:2-商家商品;3-店铺商品")
    private Integer dataType;
  //关联计量单位
  	private List<MpCalcUnitInVO> calculationList;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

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

	/**
	 * Returns the stored list itself, so edits through it change this DTO.
	 */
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

    /**
     * This override reads the subclass field, so a value held by the parent's storage is not
     * visible here, and setIsDeleted on this DTO leaves the parent's storage untouched.
     */
    @Override
    public Long getIsDeleted() {
        return isDeleted;
    }

    @Override
    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }
}

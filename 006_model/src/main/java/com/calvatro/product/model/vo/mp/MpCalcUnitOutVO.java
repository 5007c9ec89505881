/*
 * Output counterpart of MpCalcUnitInVO that reports a product's measurement unit by its name and
 * code instead of by the unit's ID. The ID, product ID, base-unit flag and conversion rate match
 * the input bean field for field, so they can be copied across one to one. No logic lives here,
 * and values come back exactly as set.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MpCalcUnitOutVO implements Serializable {

    @ApiModelProperty("商品计量单位主键id")
    private Long id;

    /**
     * 商品id
     */
    @ApiModelProperty("商品id")
    private Long merchantProductId;

    /**
     * 计量单位
     */
    @ApiModelProperty("商品计量单位名称")
    private String measurementUnit;


    /**
     * Uses the same flag as the input bean: 0 for a unit that is not the base unit and 1 for the
     * base unit.
     */
    @ApiModelProperty("是否基准单位:0-否;1-是;")
    private Integer isStandard;


    @ApiModelProperty("计量单位编码")
    private String measurementUnitCode;
    /**
     * 转换率
     */
    @ApiModelProperty("转换率(辅转主)")
    private BigDecimal conversionRate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }



    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    public String getMeasurementUnitCode() {
        return measurementUnitCode;
    }

    public void setMeasurementUnitCode(String measurementUnitCode) {
        this.measurementUnitCode = measurementUnitCode;
    }

    /**
     * Returns the stored BigDecimal reference, and because BigDecimal is immutable, callers cannot
     * change the stored rate through it.
     */
    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }
}

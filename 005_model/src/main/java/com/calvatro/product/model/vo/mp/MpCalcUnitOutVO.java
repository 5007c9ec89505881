/*
 * Describes one measurement unit of a product: its name, whether it is the standard unit, and the
 * rate that converts it to the main unit.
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



    @ApiModelProperty("商品id")
    private Long merchantProductId;
    @ApiModelProperty("商品计量单位名称")
    private String measurementUnit;
    /**
     * An Integer flag, 0 or 1 per its label; it is null when not filled.
     */
    @ApiModelProperty("是否基准单位:0-否;1-是;")
    private Integer isStandard;
    /**
     * BigDecimal keeps the rate exact, avoiding the rounding a double would add when quantities
     * are multiplied by it. The label gives the direction as auxiliary to main.
     */
    @ApiModelProperty("转换率(辅转主)")
    private BigDecimal conversionRate;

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

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }
}

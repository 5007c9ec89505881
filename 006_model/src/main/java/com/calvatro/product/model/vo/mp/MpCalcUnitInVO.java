/*
 * Input bean for one measurement unit attached to a merchant product. It holds the row ID, the
 * product ID, the unit's ID and code, whether it is the base unit, and its conversion rate. It has
 * no logic, and MpChargingVO keeps a list of these in its calculationList.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MpCalcUnitInVO implements Serializable{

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
    @ApiModelProperty("计量单位主键Id")
    private Long unitId;

    @ApiModelProperty("计量单位编码")
    private String unitCode;


    /**
     * An Integer flag where 0 means not the base unit and 1 means the base unit; this class
     * accepts any other value or null without complaint.
     */
    @ApiModelProperty("是否基准单位:0-否;1-是;")
    private Integer isStandard;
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

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    /**
     * Rate for converting an auxiliary unit into the base unit, per the field's annotation.
     * BigDecimal keeps it exact: a rate of 12 would turn 2 auxiliary units into 24 base units.
     */
    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }
}

/*
 * Holds one measurement-unit entry for a product: product id, unit id and code, a 0/1 flag marking
 * the base unit and a conversion rate, with plain getters and setters; Jackson skips unknown JSON
 * properties when reading it.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MpCalcUnitPO  extends BasePO implements Serializable {

    @ApiModelProperty(value = "商品id")
    private Long mpId;

    @ApiModelProperty(value = "计量单位主键Id")
    private Long unitId;

    @ApiModelProperty(value = "计量单位编码")
    private String unitCode;

    @ApiModelProperty(value = "是否基准单位:0-否;1-是;")
    private Integer isStandard;

    /**
     * BigDecimal keeps the rate exact; compare rates with compareTo, because equals treats 1.0 and
     * 1.00 as different.
     */
    @ApiModelProperty(value = "转换率(辅转主)")
    private BigDecimal conversionRate;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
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

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }
}

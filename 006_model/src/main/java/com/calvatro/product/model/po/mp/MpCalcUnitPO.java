/*
 * Describes one unit of measure attached to a product: which unit it is, whether it is the base
 * unit, and its conversion figures, stored as plain fields over ProjectBasePO. Nothing here
 * converts quantities; the rate and value are carried exactly as given.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品计量单位相关
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MpCalcUnitPO extends ProjectBasePO implements Serializable {
    /**
     * A product with several units needs one instance per unit, each carrying the same mpId.
     */
    @ApiModelProperty(value = "商品id")
    private Long mpId;
    /**
     * unitId and unitCode both identify the unit, and this class keeps no link between them, so
     * callers must update both together.
     */
    @ApiModelProperty(value = "计量单位主键Id")
    private Long unitId;
    @ApiModelProperty(value = "计量单位编码")
    private String unitCode;
    /**
     * Boxed 0/1 flag, so null is possible and differs from 0; nothing here stops two units of one
     * product from both being marked 1.
     */
    @ApiModelProperty(value = "是否基准单位:0-否;1-是;")
    private Integer isStandard;
    /**
     * Both BigDecimal figures are stored independently; neither is computed from the other in this
     * class.
     */
    @ApiModelProperty(value = "转换率(辅转主)")
    private BigDecimal conversionRate;
    @ApiModelProperty(value = "转换率实际值")
    private BigDecimal conversionValue;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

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

    public BigDecimal getConversionValue() {
        return conversionValue;
    }

    public void setConversionValue(BigDecimal conversionValue) {
        this.conversionValue = conversionValue;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}

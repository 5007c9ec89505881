/*
 * Extends MpCalcUnitPO with measurement-unit fields for transfer and lookup. These cover one
 * product's unit data (product id, unit id and code, standard flag, conversion rate and value) and
 * id lists and a unit list for batch queries. The accessors read and write the fields directly,
 * with no checks or copies, and every field declared here starts as null.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MpCalcUnitPO;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

public class MpCalcUnitDTO extends MpCalcUnitPO {
    @ApiModelProperty("商品id")
    private Long mpId;
    @ApiModelProperty("计量单位主键Id")
    private Long unitId;
    @ApiModelProperty("计量单位编码")
    private String unitCode;
    /**
     * As an Integer this flag can be null, so compare it with equals. Auto-unboxing a null value
     * throws NullPointerException.
     */
    @ApiModelProperty("是否基准单位:0-否;1-是;")
    private Integer isStandard;
    /**
     * conversionRate and conversionValue are stored separately. Neither is computed from the other
     * here.
     */
    @ApiModelProperty("转换率(辅转主)")
    private BigDecimal conversionRate;

    @ApiModelProperty("转换率实际值")
    private BigDecimal conversionValue;

    /**
     * mpIds, itemIds and platformMpIds are three separate lists, and nothing here translates
     * between them.
     */
    private List<Long> mpIds;

    /**
     * Since this class extends MpCalcUnitPO, the list can hold either plain MpCalcUnitPO objects
     * or MpCalcUnitDTO objects. Code that needs DTO-only fields must check each entry's type.
     */
    private List<MpCalcUnitPO> unitList;

    private String measurementUnit;

    /**
     * 店铺商品id
     */
    private List<Long> itemIds;

    /**
     * 平台商品id
     */
    private List<Long> platformMpIds;

    /**
     * 计量单位(第二语言)
     */
    private String measurementUnitLan2;

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    /**
     * The stored list is returned without copying, so changes to it affect this object.
     */
    public List<MpCalcUnitPO> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<MpCalcUnitPO> unitList) {
        this.unitList = unitList;
    }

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

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public List<Long> getPlatformMpIds() {
        return platformMpIds;
    }

    public void setPlatformMpIds(List<Long> platformMpIds) {
        this.platformMpIds = platformMpIds;
    }

    public String getMeasurementUnitLan2() {
        return measurementUnitLan2;
    }

    public void setMeasurementUnitLan2(String measurementUnitLan2) {
        this.measurementUnitLan2 = measurementUnitLan2;
    }
}

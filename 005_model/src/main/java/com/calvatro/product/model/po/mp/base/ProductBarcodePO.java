/*
 * Holds one barcode of a product in a given measurement unit, with the unit's name, code,
 * third-party code and state, a standard-unit flag and a BigDecimal conversion rate. All fields
 * are plain values read and written through accessors, and unknown JSON properties are ignored.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;

/**
 * @Description: 实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBarcodePO extends BasePO{
    private static final long serialVersionUID = -3559089269467532962L;

    public String getThirdUnitCode() {
        return thirdUnitCode;
    }

    public void setThirdUnitCode(String thirdUnitCode) {
        this.thirdUnitCode = thirdUnitCode;
    }

    // 商品id
    private Long productId;
    //计量单位
    private String measurementUnit;
    //是否为标品单位
    private Integer isStandard;
    //条形码
    private String barcode;
    //转换率
    private BigDecimal conversionRate;
    //计量单位code
    private String measurementUnitCode;
    //计量单位状态
    private Integer state;
    //单位第三方编码
    private String thirdUnitCode;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    /**
     * isStandard and state are Integer flags whose values are not defined here; null is accepted.
     */
    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * BigDecimal keeps the rate exact. This class does not check it for null, zero or sign.
     */
    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }

    public String getMeasurementUnitCode() {
        return measurementUnitCode;
    }

    public void setMeasurementUnitCode(String measurementUnitCode) {
        this.measurementUnitCode = measurementUnitCode;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}

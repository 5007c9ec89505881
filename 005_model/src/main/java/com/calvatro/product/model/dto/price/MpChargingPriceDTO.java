/*
 * Extends the charging item record MpChargingPO with what is needed to price one charging item.
 * This covers the linked coded product and its data source, the merchant, the add-on, market,
 * tax-inclusive sale, sale and purchase amounts, and the unit and conversion data. It is a holder
 * without logic, and MpChargingGroupPriceDTO collects these per group. wastageNum is declared
 * again here and its accessors are overridden, so the value lives in this class.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.product.model.po.mp.MpChargingPO;

import java.math.BigDecimal;

public class MpChargingPriceDTO extends MpChargingPO{

    private Long cpMerchantProductId;//对应的编码商品id
    private Integer cpDataType;//数据来源，0表示url传入，1表示商品库渠道

    /**
     * The amount fields are BigDecimal and stay null until set, so code that sums them must handle
     * null before calling add.
     */
    private BigDecimal chargingAddPrice;//加价金额
    private BigDecimal marketPrice;//收费项目市场价
    private BigDecimal salePriceWithTax;//含税销售价
    private Long merchantId;//商家id
    private BigDecimal salePriceTax;//销售价金额
    private BigDecimal purchasePriceTax;//采购价金额
    /**
     * isStandard is an Integer, so null is a third state beside the documented 0 and 1, and
     * nothing here rejects other values.
     */
    private Integer isStandard;//是否定量商品,0不是，1是
    private String measurementUnitCode;//计量单位编码
    private String chargingUnitCode;//收费单位编码
    private BigDecimal wastageNum;//消耗基数
    /**
     * conversionType and conversionRate are stored as given; this class checks neither the type
     * against the four split kinds nor the rate for zero or range.
     */
    private Integer conversionType;//对应mp_attr表属性isWeighable对应的四类拆分类型
    private BigDecimal conversionRate;//出成率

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

    public String getChargingUnitCode() {
        return chargingUnitCode;
    }

    public void setChargingUnitCode(String chargingUnitCode) {
        this.chargingUnitCode = chargingUnitCode;
    }

    /**
     * Both wastageNum accessors are overridden, so getWastageNum and setWastageNum called through
     * an MpChargingPO reference, including from the parent's own methods, use the field declared
     * in this class.
     */
    @Override
    public BigDecimal getWastageNum() {
        return wastageNum;
    }

    @Override
    public void setWastageNum(BigDecimal wastageNum) {
        this.wastageNum = wastageNum;
    }

    public Integer getConversionType() {
        return conversionType;
    }

    public void setConversionType(Integer conversionType) {
        this.conversionType = conversionType;
    }

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }

    public BigDecimal getSalePriceTax() {
        return salePriceTax;
    }

    public void setSalePriceTax(BigDecimal salePriceTax) {
        this.salePriceTax = salePriceTax;
    }

    public BigDecimal getPurchasePriceTax() {
        return purchasePriceTax;
    }

    public void setPurchasePriceTax(BigDecimal purchasePriceTax) {
        this.purchasePriceTax = purchasePriceTax;
    }

    public Long getCpMerchantProductId() {
        return cpMerchantProductId;
    }

    public void setCpMerchantProductId(Long cpMerchantProductId) {
        this.cpMerchantProductId = cpMerchantProductId;
    }

    public BigDecimal getChargingAddPrice() {
        return chargingAddPrice;
    }

    public void setChargingAddPrice(BigDecimal chargingAddPrice) {
        this.chargingAddPrice = chargingAddPrice;
    }

    public Integer getCpDataType() {
        return cpDataType;
    }

    public void setCpDataType(Integer cpDataType) {
        this.cpDataType = cpDataType;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

}

/*
 * Holds one log entry of gross profit monitoring for a product in a channel and store. It records
 * the rule it was checked under, product details, tax-inclusive sale and purchase prices, the
 * gross profit and its rate, the threshold and an isAlert value. The setters store profit and rate
 * as given. The class does not compute them from the two prices, so they can disagree if set
 * separately. A fixed serialVersionUID keeps Java serialization working across compatible changes
 * such as added fields.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.product.model.common.ProjectBasePO;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductGrossProfitMonitorLogPO extends ProjectBasePO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An Integer flag whose codes are not defined in this class; since it is not a boolean, null
     * is a possible third state.
     */
    private Integer isAlert;

    private String channelCode;

    private Long storeId;

    private Long productId;

    /**本监控策略的id*/
    private Long monitorRuleId;

    /**商品编码*/
    private String code;

    /**通用名称*/
    public String medicalGeneralName;

    /**规格*/
    private String medicalStandard;

    /**含税售价*/
    private BigDecimal salePriceWithTax;

    /**含税进价*/
    private BigDecimal purchasePriceWithTax;

    /**毛利额*/
    private BigDecimal grossProfit;

    /**毛利率*/
    private BigDecimal grossProfitRate;


    /**监控阈值*/
    private String monitorThreshold;

    /**外部商品编码*/
    private String thirdProductCode;


    public Integer getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(Integer isAlert) {
        this.isAlert = isAlert;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getMonitorRuleId() {
        return monitorRuleId;
    }

    public void setMonitorRuleId(Long monitorRuleId) {
        this.monitorRuleId = monitorRuleId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public BigDecimal getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(BigDecimal grossProfit) {
        this.grossProfit = grossProfit;
    }

    /**
     * Neither the scale of the rate nor whether it is a fraction or a percentage is fixed here, so
     * 0.25 and 25 would both be stored unchanged.
     */
    public BigDecimal getGrossProfitRate() {
        return grossProfitRate;
    }

    public void setGrossProfitRate(BigDecimal grossProfitRate) {
        this.grossProfitRate = grossProfitRate;
    }

    /**
     * Returns the threshold as text, while NegativeGrossMarginMonitorRulePO holds its threshold as
     * a BigDecimal, so copying one into the other needs a conversion.
     */
    public String getMonitorThreshold() {
        return monitorThreshold;
    }

    public void setMonitorThreshold(String monitorThreshold) {
        this.monitorThreshold = monitorThreshold;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}

/*
 * Serializable row for a gross-profit monitor log. It carries product, store and channel
 * identifiers, medical name and standard text, purchase and sale prices with tax, gross-profit
 * figures, a threshold text and the creation time. The class computes none of these values: gross
 * profit, its rate, the percentage text and the time string are all set from outside, so keeping
 * them consistent falls to whoever fills the object.
 */
package com.calvatro.product.model.vo.price;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ProductGrossProfitMonitorLogVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These Boolean wrappers read as null rather than false when unset, so test them with
     * Boolean.TRUE.equals to avoid unboxing a null.
     */
    private Boolean authField;
    private Boolean authGrossProfitRateField;
    private String channelCode;
    private String channelName;
    private String code;
    /**
     * createTime and createTimeStr are separate fields, and setting the Date does not fill the
     * String.
     */
    private Date createTime;
    private String createTimeStr;
    /**
     * No formula here links grossProfit to salePriceWithTax and purchasePriceWithTax; the stored
     * value is whatever the caller set.
     */
    private BigDecimal grossProfit;
    /**
     * Nothing here turns the rate into grossProfitRatePercentage, so the two agree only when the
     * caller sets both consistently.
     */
    private BigDecimal grossProfitRate;
    private String grossProfitRatePercentage;
    private String medicalGeneralName;
    private String medicalStandard;
    /**
     * The threshold is held as a String, not a number, so comparing it with grossProfitRate needs
     * parsing outside this class.
     */
    private String monitorThreshold;
    private Long productId;
    /**
     * Compare these BigDecimal prices with compareTo, because equals also checks scale.
     */
    private BigDecimal purchasePriceWithTax;
    private BigDecimal salePriceWithTax;
    private Long storeId;
    private String storeName;
    /**
     * thirdProductCode is separate from code, and the class does not relate the two.
     */
    private String thirdProductCode;

    public Boolean getAuthField() {
        return authField;
    }

    public void setAuthField(Boolean authField) {
        this.authField = authField;
    }

    public Boolean getAuthGrossProfitRateField() {
        return authGrossProfitRateField;
    }

    public void setAuthGrossProfitRateField(Boolean authGrossProfitRateField) {
        this.authGrossProfitRateField = authGrossProfitRateField;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public BigDecimal getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(BigDecimal grossProfit) {
        this.grossProfit = grossProfit;
    }

    public BigDecimal getGrossProfitRate() {
        return grossProfitRate;
    }

    public void setGrossProfitRate(BigDecimal grossProfitRate) {
        this.grossProfitRate = grossProfitRate;
    }

    public String getGrossProfitRatePercentage() {
        return grossProfitRatePercentage;
    }

    public void setGrossProfitRatePercentage(String grossProfitRatePercentage) {
        this.grossProfitRatePercentage = grossProfitRatePercentage;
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

    public String getMonitorThreshold() {
        return monitorThreshold;
    }

    public void setMonitorThreshold(String monitorThreshold) {
        this.monitorThreshold = monitorThreshold;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}

/*
 * Mutable BasePO subclass holding sales totals for one store product over a period: begin and end
 * times, a period type code, a sales count and amount, a statistics date and a list of date
 * strings. It also carries descriptive product fields such as barcode, names, picture URL and
 * medical fields. Each accessor reads or writes one field with no checks. Keeping the period
 * bounds, the type code and the totals consistent is left to the code that fills the bean.
 */
package com.calvatro.product.model.po.selection;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class SelfProductPeriodSalesStatisticsPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String barcode;
    private String channelCode;
    private String chineseName;
    private String code;
    private String deliveryCode;
    private Integer isDeleted;
    /**
     * mainPictureUrl is kept as a plain string, and nothing here checks that it is well formed.
     */
    private String mainPictureUrl;
    private String medicalApprovalNumber;
    private String medicalManufacturer;
    private String medicalManufacturerAbbv;
    /**
     * medicalType, periodType and typeOfProduct are unconstrained Integer codes that start as null
     * and accept any value.
     */
    private Integer medicalType;
    /**
     * Begin and end are independent Date objects, and nothing checks that begin is not after end.
     * Each setter keeps the caller's instance, so mutating it later changes this bean.
     */
    private Date periodBeginTime;
    private Date periodEndTime;
    /**
     * periodSaleAmount is BigDecimal and periodSales an Integer, set separately and never derived
     * from each other. An average such as 100.00 over 4 sales (25.00) is left to the caller, who
     * needs a scale and rounding mode: BigDecimal.divide throws ArithmeticException for 100 / 3,
     * which does not terminate, and for 0 sales.
     */
    private BigDecimal periodSaleAmount;
    private Integer periodSales;
    private Integer periodType;
    private Date statisticsDate;
    /**
     * Holds a List<String>; the getter returns and the setter keeps the same list instance, so
     * edits through either reference are shared, and it is null until set.
     */
    private List<String> statisticsDateJson;
    private Long storeId;
    private Long storeProductId;
    private Integer typeOfProduct;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalManufacturerAbbv() {
        return medicalManufacturerAbbv;
    }

    public void setMedicalManufacturerAbbv(String medicalManufacturerAbbv) {
        this.medicalManufacturerAbbv = medicalManufacturerAbbv;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public Date getPeriodBeginTime() {
        return periodBeginTime;
    }

    public void setPeriodBeginTime(Date periodBeginTime) {
        this.periodBeginTime = periodBeginTime;
    }

    public Date getPeriodEndTime() {
        return periodEndTime;
    }

    public void setPeriodEndTime(Date periodEndTime) {
        this.periodEndTime = periodEndTime;
    }

    public BigDecimal getPeriodSaleAmount() {
        return periodSaleAmount;
    }

    public void setPeriodSaleAmount(BigDecimal periodSaleAmount) {
        this.periodSaleAmount = periodSaleAmount;
    }

    public Integer getPeriodSales() {
        return periodSales;
    }

    public void setPeriodSales(Integer periodSales) {
        this.periodSales = periodSales;
    }

    public Integer getPeriodType() {
        return periodType;
    }

    public void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    public Date getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

    public List<String> getStatisticsDateJson() {
        return statisticsDateJson;
    }

    public void setStatisticsDateJson(List<String> statisticsDateJson) {
        this.statisticsDateJson = statisticsDateJson;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }
}

/*
 * Carries one standard product's descriptive fields together with its purchase-limit settings. The
 * descriptive fields cover the generic and Chinese names, manufacturer, standard, unit, approval
 * and registration numbers, origin and a saleability flag. These fields are public and also have
 * getters and setters, so code may read or write them either way and both paths reach the same
 * field. The limit settings use java.sql.Date for the range bounds and Integer for the counts, and
 * all of them are null until set. No method checks any field against another.
 */
package com.calvatro.product.model.vo;

import java.sql.Date;

public class StandardProductVO {
    /**
     * The field is spelled with a capital I, so the bean property that serializers and mappers see
     * comes from the getId and setId accessors rather than from the field name.
     */
    private Long Id;
    private Long refId;
    public String medicalProductType;
    public String medicalGeneralName;
    public String chineseName;
    public String medicalManufacturer;
    public String medicalStandard;
    public String calculationUnitName;
    public String medicalApprovalNumber;
    public String placeOriginName;
    public String registrationNo;
    /**
     * canSale is a String rather than a boolean, and no set of allowed values is defined here, so
     * any text or null is accepted.
     */
    public String canSale;

    /**
     * The range bounds are java.sql.Date values, whose toString prints only the date part. Nothing
     * here checks that the begin date comes before the end date.
     */
    private java.sql.Date limitRangeBegin;

    private java.sql.Date limitRangeEnd;

    /**
     * The Integer limit counts are stored unchecked; zero, negative or null values are all
     * accepted, and none is derived from another.
     */
    private Integer limitRangeQuantity;

    private Integer limitDay;

    private Integer limitDayQuantity;

    /**
     * limitType is a bare Integer code, and this class defines no values for it.
     */
    private Integer limitType;

    public Date getLimitRangeBegin() {
        return limitRangeBegin;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public void setLimitRangeBegin(Date limitRangeBegin) {
        this.limitRangeBegin = limitRangeBegin;
    }

    public Date getLimitRangeEnd() {
        return limitRangeEnd;
    }

    public void setLimitRangeEnd(Date limitRangeEnd) {
        this.limitRangeEnd = limitRangeEnd;
    }

    public Integer getLimitDay() {
        return limitDay;
    }

    public void setLimitDay(Integer limitDay) {
        this.limitDay = limitDay;
    }

    public Integer getLimitDayQuantity() {
        return limitDayQuantity;
    }

    public void setLimitDayQuantity(Integer limitDayQuantity) {
        this.limitDayQuantity = limitDayQuantity;
    }

    public Integer getLimitRangeQuantity() {
        return limitRangeQuantity;
    }

    public void setLimitRangeQuantity(Integer limitRangeQuantity) {
        this.limitRangeQuantity = limitRangeQuantity;
    }

    public Integer getLimitType() {
        return limitType;
    }

    public void setLimitType(Integer limitType) {
        this.limitType = limitType;
    }

    public Long getId() {
        return Id;
    }

    /**
     * The parameter id and the field Id differ only in case, so this plain assignment writes the
     * field without needing a this qualifier.
     */
    public void setId(Long id) {
        Id = id;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getCanSale() {
        return canSale;
    }

    public void setCanSale(String canSale) {
        this.canSale = canSale;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getCalculationUnitName() {
        return calculationUnitName;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalProductType(String medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }
}

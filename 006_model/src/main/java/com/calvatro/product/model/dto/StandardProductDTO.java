/*
 * Describes a standard product for queries and responses: identity, drug naming, approval and
 * origin data, a sale flag and purchase-limit settings. It extends Pagination, so the paging state
 * inherited from there travels in the same object. The descriptive fields are public and also have
 * accessors, so writing them directly or through a setter has the same effect. The limit fields
 * are private and reachable only through their accessors. No method validates or derives values.
 */
package com.calvatro.product.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.calvatro.page.Pagination;

import java.io.Serializable;
import java.sql.Date;

public class StandardProductDTO extends Pagination implements Serializable {
    /**
     * Public and mirrored by getId and setId; both paths touch the same field.
     */
    public Long id;
    public Long refId;
    public Integer medicalProductType;
    /**
     * 通用名
     */
    public String medicalGeneralName;
    /**
     * 品名
     */
    public String chineseName;
    /**
     * 生厂厂家
     */
    public String medicalManufacturer;
    /**
     * 规格
     */
    public String medicalStandard;
    /**
     * 计算单位
     */
    public String calculationUnitName;
    /**
     * 国药准字编号
     */
    public String medicalApprovalNumber;
    /**
     * 产地名称 eg:英国产地
     */
    public String placeOriginName;
    /**
     * 注册证号（器械）
     */
    public String registrationNo;

    /**
     * 是否可销售
     */
    public Integer canSale;

    /**
     * Jackson formats this value with the pattern yyyy-MM-dd HH:mm:ss in GMT+8 rather than the JVM
     * default zone, so a time part appears in JSON even though the type is java.sql.Date.
     */
    @JsonFormat(locale="zh", timezone="GMT+8", pattern="yyyy-MM-dd HH:mm:ss")
    private Date limitRangeBegin;

    /**
     * Uses the same format as limitRangeBegin; nothing here checks that the end falls after the
     * begin.
     */
    @JsonFormat(locale="zh", timezone="GMT+8", pattern="yyyy-MM-dd HH:mm:ss")
    private Date limitRangeEnd;

    /**
     * 限量数
     */
    private Integer limitRangeQuantity;

    /**
     * 限购天数
     */
    private Integer limitDay;

    /**
     * 每日限购数
     */
    private Integer limitDayQuantity;

    /**
     * 0 无限制, 1 限时限购，2 自然日限购
     */
    private Integer limitType;

    public Date getLimitRangeBegin() {
        return limitRangeBegin;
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

    /**
     * The codes 0, 1 and 2 are documented only on the field. No enum or check restricts the value,
     * and the class does not tie which limit fields are filled to the chosen type.
     */
    public Integer getLimitType() {
        return limitType;
    }

    public void setLimitType(Integer limitType) {
        this.limitType = limitType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Boxed Long kept apart from id; this class defines no relation between the two.
     */
    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    /**
     * Type code whose values are not defined in this class; null when unset.
     */
    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    /**
     * Boxed Integer, so an unset sale flag is null, and callers that unbox it must handle that
     * case.
     */
    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getChineseName() {
        return chineseName;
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

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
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

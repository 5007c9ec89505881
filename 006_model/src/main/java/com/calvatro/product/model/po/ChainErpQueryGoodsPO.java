/*
 * Holds one goods master-data record covering drug type, manufacturer, approval and registration
 * numbers, medical-insurance flags and origin, as a flat serializable bean whose getters and
 * setters only store and return values. Jackson is set to ignore unknown properties, so JSON keys
 * that match no field are dropped instead of failing deserialization. The Swagger annotations only
 * describe the model and its fields for API documentation. No serialVersionUID is declared, so the
 * serialization runtime derives one from the class structure, and adding or removing members
 * changes it.
 */
package com.calvatro.product.model.po;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

@ApiModel(value = "ERP主数据资料表")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChainErpQueryGoodsPO implements Serializable {

    /**
     * The master-data id is a String, unlike brandId, which is a Long.
     */
    @ApiModelProperty(value = "主数据id")
    private String code;
    @ApiModelProperty(value = "品牌Id")
    private Long brandId;
    @ApiModelProperty(value = "商品名称")
    private String medicalName;
    @ApiModelProperty(value = "医药通用名")
    private String medicalGeneralName;
    @ApiModelProperty(value = "医药剂型")
    private String medicalPotionType;

    /**
     * This field has no ApiModelProperty, so the documentation gives it no description. It is a
     * String set independently of medicalPotionType.
     */
    private String medicalPotionTypeNum;
    /**
     * medicalType is a String, while medicalTypeNum below is an Integer with the same description
     * (for example, 1 for prescription drugs). The two are separate fields, and setting one leaves
     * the other unchanged.
     */
    @ApiModelProperty(value = "医药药品类型（1=处方药;2=OTC甲类;3=OTC乙类;4=其他;5=OTC甲类双跨;6=OTC乙类双跨）")
    private String medicalType;
    @ApiModelProperty(value = "医药药品类型（1=处方药;2=OTC甲类;3=OTC乙类;4=其他;5=OTC甲类双跨;6=OTC乙类双跨）")
    private Integer medicalTypeNum;
    /**
     * Per the description, 0 marks a single-track and 1 a dual-track prescription drug; the value
     * is held as text.
     */
    @ApiModelProperty(value = "药处方药属性（0单轨处方药 1双轨处方药）")
    private String medicalOtcType;
    @ApiModelProperty(value = "医药生产厂家")
    private String medicalManufacturer;
    /**
     * The codes 0 to 8 are only described; the String field accepts any text, and
     * medicalProductTypeNum below is kept separately.
     */
    @ApiModelProperty(value = "医药商品类型:(0-中西成药，1=中药，2-器械，3-保健食品，4-食品百货，5-化妆品，6消毒用品，7-进口其他，8-原料药)")
    private String medicalProductType;
    private String medicalProductTypeNum;
    @ApiModelProperty(value = "医药批准文号")
    private String medicalApprovalNumber;
    @ApiModelProperty(value = "医药注册证号")
    private String registrationNo;
    @ApiModelProperty(value = "主计量单位编码")
    private String mainUnitCode;
    /**
     * These three fields have no ApiModelProperty, so the generated documentation gives them no
     * description.
     */
    private Integer bpIsDeleted;
    private String duplicateSku;
    private String barcode;
    @ApiModelProperty(value = "中药产地")
    private String chineseMedicinalPlaceOfOrigin;
    @ApiModelProperty(value = "产地")
    private String placeOriginName;
    /**
     * The description says the default is 0, but the field has no initializer, so it stays null
     * until set; the same holds for yiqingFlag.
     */
    @ApiModelProperty(value = "是否医保（0 否 (默认),1 是")
    private String healthcareFlag;
    @ApiModelProperty(value = "医保药品代码")
    private String healthcareCode;
    @ApiModelProperty(value = "医保甲乙类别")
    private String healthcareType;
    @ApiModelProperty(value = "医保备注")
    private String healthcareRemark;
    @ApiModelProperty(value = "疫情管控（0否 1是）")
    private String yiqingFlag;
    private String extField3;
    @ApiModelProperty(value = "最后修改时间")
    private Date updateTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(String medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
    }

    public String getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(String medicalType) {
        this.medicalType = medicalType;
    }

    /**
     * Returns the boxed value, so unboxing a null result into int throws NullPointerException.
     */
    public Integer getMedicalTypeNum() {
        return medicalTypeNum;
    }

    public void setMedicalTypeNum(Integer medicalTypeNum) {
        this.medicalTypeNum = medicalTypeNum;
    }

    public String getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(String medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(String medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getMainUnitCode() {
        return mainUnitCode;
    }

    public void setMainUnitCode(String mainUnitCode) {
        this.mainUnitCode = mainUnitCode;
    }

    public Integer getBpIsDeleted() {
        return bpIsDeleted;
    }

    public void setBpIsDeleted(Integer bpIsDeleted) {
        this.bpIsDeleted = bpIsDeleted;
    }

    public String getDuplicateSku() {
        return duplicateSku;
    }

    public void setDuplicateSku(String duplicateSku) {
        this.duplicateSku = duplicateSku;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getChineseMedicinalPlaceOfOrigin() {
        return chineseMedicinalPlaceOfOrigin;
    }

    public void setChineseMedicinalPlaceOfOrigin(String chineseMedicinalPlaceOfOrigin) {
        this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    public String getHealthcareFlag() {
        return healthcareFlag;
    }

    public void setHealthcareFlag(String healthcareFlag) {
        this.healthcareFlag = healthcareFlag;
    }

    public String getHealthcareCode() {
        return healthcareCode;
    }

    public void setHealthcareCode(String healthcareCode) {
        this.healthcareCode = healthcareCode;
    }

    public String getHealthcareType() {
        return healthcareType;
    }

    public void setHealthcareType(String healthcareType) {
        this.healthcareType = healthcareType;
    }

    public String getHealthcareRemark() {
        return healthcareRemark;
    }

    public void setHealthcareRemark(String healthcareRemark) {
        this.healthcareRemark = healthcareRemark;
    }

    public String getYiqingFlag() {
        return yiqingFlag;
    }

    public void setYiqingFlag(String yiqingFlag) {
        this.yiqingFlag = yiqingFlag;
    }

    /**
     * A java.util.Date is mutable and this returns the same instance the bean holds, so changing
     * the returned object also changes the bean's update time.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtField3() {
        return extField3;
    }

    public void setExtField3(String extField3) {
        this.extField3 = extField3;
    }

    /**
     * Both Num getters here return Strings, unlike getMedicalTypeNum, which returns an Integer, so
     * code comparisons must use string equality for these two.
     */
    public String getMedicalPotionTypeNum() {
        return medicalPotionTypeNum;
    }

    public void setMedicalPotionTypeNum(String medicalPotionTypeNum) {
        this.medicalPotionTypeNum = medicalPotionTypeNum;
    }

    public String getMedicalProductTypeNum() {
        return medicalProductTypeNum;
    }

    public void setMedicalProductTypeNum(String medicalProductTypeNum) {
        this.medicalProductTypeNum = medicalProductTypeNum;
    }
}

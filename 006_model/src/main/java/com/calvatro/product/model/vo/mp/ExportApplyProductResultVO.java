/*
 * Holds one row of the declared-product export. It covers the application number and product type,
 * and drug-style fields such as generic name, manufacturer, specification, package unit and
 * approval number. It also covers review status, rejection reason, source and barcode. Every field
 * is a String, including type and status, so those values arrive as text and nothing here converts
 * codes.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("申报商品导出结果信息VO")
public class ExportApplyProductResultVO implements Serializable{


    @ApiModelProperty("申请编号")
    private String applyId;

    /**
     * Per the label, the type codes run 0 to 8: Chinese and Western patent medicine, Chinese
     * medicine, devices, health food, food and general goods, cosmetics, disinfection products,
     * other imports and active pharmaceutical ingredients. The field holds the text form.
     */
    @ApiModelProperty("商品类型:0=中西成药；1=中药；2=器械；3=保健食品；4=食品百货；5=化妆品；6=消毒用品；7=进口其他；8=原料药")
    private String typeStr;

    @ApiModelProperty("通用名")
    private String medicalGeneralName;

    /**
     * Standard product ID, kept as a String like the other IDs here.
     */
    @ApiModelProperty("标品id")
    private String skuId;

    @ApiModelProperty("商品名称")
    private String medicalName;

    @ApiModelProperty("生产厂家")
    private String medicalManufacturer;

    @ApiModelProperty("规格")
    private String medicalStandard;

    @ApiModelProperty("包装单位")
    private String medicalPackage;

    @ApiModelProperty("批准文号")
    private String medicalApprovalNumber;

    /**
     * Place of origin for Chinese medicine; like every field here, it may be left null.
     */
    @ApiModelProperty("中药产地")
    private String chineseMedicinalPlaceOfOrigin;

    /**
     * Registration certificate number, exported as its own column next to the approval number.
     */
    @ApiModelProperty("注册证号")
    private String registrationNo;

    /**
     * Per the label, status 0 is draft, 1 submitted for review, 2 approved pending quality
     * confirmation, 3 rejected, 4 quality confirmed and 5 quality confirmation rejected.
     */
    @ApiModelProperty("单据状态：0-草稿待提交，1-已提交待审核,2-审核通过待质管确认，3-审核不通过，4-质管确认通过；5-质管确认不通过")
    private String statusStr;

    /**
     * Rejection reason text as supplied; nothing here ties it to the status value.
     */
    @ApiModelProperty("驳回原因")
    private String remark;

    /**
     * Display name of where the product came from; sourceId below is the declaration number on
     * that third-party side.
     */
    @ApiModelProperty("商品来源名称")
    private String sourceTypeStr;

    @ApiModelProperty("三方申报编号")
    private String sourceId;

    /**
     * Barcode of the declared product, the last export column held here.
     */
    @ApiModelProperty("条形码")
    private String barcode;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getChineseMedicinalPlaceOfOrigin() {
        return chineseMedicinalPlaceOfOrigin;
    }

    public void setChineseMedicinalPlaceOfOrigin(String chineseMedicinalPlaceOfOrigin) {
        this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSourceTypeStr() {
        return sourceTypeStr;
    }

    public void setSourceTypeStr(String sourceTypeStr) {
        this.sourceTypeStr = sourceTypeStr;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}

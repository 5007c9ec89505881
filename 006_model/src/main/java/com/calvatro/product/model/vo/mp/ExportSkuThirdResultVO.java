/*
 * Carries one row of an export that pairs a standard product (its id, tag, names, approval number,
 * manufacturer, barcode, brand and specification) with its listing on a third-party channel
 * (channel name, platform sku id, product name, barcode, default category and prescription type
 * name), plus who created the record and when. The class is a plain serializable bean. Every field
 * is private and starts as null, and each is read and written only through its own getter and
 * setter, with no validation, defaulting or conversion between fields.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * The ApiModel and ApiModelProperty texts only describe the fields to Swagger; they do not change
 * how this class stores values.
 */
@ApiModel(value = "申报商品导出结果信息VO")
public class ExportSkuThirdResultVO implements Serializable {
    /**
     * 标品id
     */
    @ApiModelProperty(value = "标品ID")
    private String skuId;
    /**
     * 标品业务标签
     */
    @ApiModelProperty(value = "标品业务标签")
    private String bussinessTag;

    /**
     * 标品名称
     */
    @ApiModelProperty(value = "标品名称")
    private String chineseName;

    /**
     * 标品通用名
     */
    @ApiModelProperty(value = "标品通用名")
    private String medicalGeneralName;


    /**
     * 标品批准文号
     */
    @ApiModelProperty(value = "标品批准文号")
    private String medicalApprovalNumber;

    /**
     * 标品生产厂家
     */
    @ApiModelProperty(value = "标品生产厂家")
    private String medicalManufacturer;


    /**
     * 标品条形码
     */
    @ApiModelProperty(value = "标品条形码")
    private String barcode;

    /**
     * 标品品牌
     */
    @ApiModelProperty(value = "标品品牌")
    private String brandName;

    /**
     * 规格
     */
    @ApiModelProperty(value = "规格")
    private String medicalStandard;

    /**
     * 渠道名称
     */
    @ApiModelProperty(value = "渠道名称")
    private String channelName;

    /**
     * 三方平台skuId
     */
    @ApiModelProperty(value = "三方平台skuId")
    private String platformSkuId;

    /**
     * 平台商品名称
     */
    @ApiModelProperty(value = "平台商品名称")
    private String platformProductName;

    /**
     * 平台条形码
     */
    @ApiModelProperty(value = "平台条形码")
    private String platformBarcode;

    /**
     * 平台默认类目名称
     */
    @ApiModelProperty(value = "平台默认类目名称")
    private String platformDefaultCategoryName;

    /**
     * 平台处方类型: 0=非处方药; 1=处方药; 2=非药品; 3=中饮药片
     */
    @ApiModelProperty(value = "平台处方类型: 0=非处方药; 1=处方药; 2=非药品; 3=中饮药片")
    private String platformPrescriptionTypeName;

    /**
     * 创建时间-应用操作时间
     */
    @ApiModelProperty(value = "创建时间-应用操作时间")
    private Date createTime;

    /**
     * 创建人姓名
     */
    @ApiModelProperty(value = "创建人姓名")
    private String createUsername;

    /**
     * Returns the standard product id as a String exactly as it was set; it is not parsed or
     * checked against the platform sku id held in platformSkuId.
     */
    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getBussinessTag() {
        return bussinessTag;
    }

    public void setBussinessTag(String bussinessTag) {
        this.bussinessTag = bussinessTag;
    }

    public String getPlatformProductName() {
        return platformProductName;
    }

    public void setPlatformProductName(String platformProductName) {
        this.platformProductName = platformProductName;
    }

    public String getPlatformDefaultCategoryName() {
        return platformDefaultCategoryName;
    }

    public void setPlatformDefaultCategoryName(String platformDefaultCategoryName) {
        this.platformDefaultCategoryName = platformDefaultCategoryName;
    }

    /**
     * Holds display text, not the numeric code. The code-to-name mapping listed on the field is
     * not applied here, so the caller that fills the row must store the translated name, for
     * example the text for code 1 rather than "1".
     */
    public String getPlatformPrescriptionTypeName() {
        return platformPrescriptionTypeName;
    }

    public void setPlatformPrescriptionTypeName(String platformPrescriptionTypeName) {
        this.platformPrescriptionTypeName = platformPrescriptionTypeName;
    }

    /**
     * The platform barcode is kept apart from the standard barcode returned by getBarcode, so both
     * can appear side by side even when they differ or one of them is null.
     */
    public String getPlatformBarcode() {
        return platformBarcode;
    }

    public void setPlatformBarcode(String platformBarcode) {
        this.platformBarcode = platformBarcode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getPlatformSkuId() {
        return platformSkuId;
    }

    public void setPlatformSkuId(String platformSkuId) {
        this.platformSkuId = platformSkuId;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Returns the same Date object that was stored, not a copy, so changing it through the
     * returned reference also changes this row's value.
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Stores the given Date reference as is; passing null leaves the creation time empty.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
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

    /**
     * The creator is kept only as a display name String, and this row holds no user id beside it.
     */
    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }
}

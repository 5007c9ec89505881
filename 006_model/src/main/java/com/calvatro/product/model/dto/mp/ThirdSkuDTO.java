/*
 * Carries one third-party standard-product record outward for display. It combines the master-data
 * fields (name, general name, approval number, manufacturer, barcode, brand, specification,
 * business tag), the platform-side mapping (platform SKU id, name, default category, prescription
 * type, barcode) and the channel and store placement. It also holds audit times and user names.
 * Every name field sits next to the id or code it describes, but this class fills none of them
 * itself; whoever builds the object sets each value through its setter.
 */
package com.calvatro.product.model.dto.mp;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@ApiModel("三方标品库")
public class ThirdSkuDTO implements Serializable{

    /**
     * Fixed so that serialized instances stay loadable across compatible changes to the fields.
     */
    private static final long serialVersionUID = 135253290816449882L;

    /**
     * A Long key separate from skuId, which is a String master-data id; the two are not
     * interchangeable.
     */
    @ApiModelProperty("id")
    private Long id;
    /**
     * 标品id(主数据id)
     */
    @ApiModelProperty("标品id(主数据id)")
    private String skuId;
    /**
     * 标品名称
     */
    @ApiModelProperty("标品名称")
    private String chineseName;
    /**
     * 标品通用名
     */
    @ApiModelProperty("标品通用名")
    private String medicalGeneralName;
    /**
     * 标品批准文号
     */
    @ApiModelProperty("标品批准文号")
    private String medicalApprovalNumber;
    /**
     * 标品生产厂家
     */
    @ApiModelProperty("标品生产厂家")
    private String medicalManufacturer;

    /**
     * 标品条形码
     */
    @ApiModelProperty("标品条形码")
    private String barcode;
    /**
     * 平台标品id
     */
    @ApiModelProperty("平台标品id")
    private String platformSkuId;
    /**
     * 平台商品名称
     */
    @ApiModelProperty("平台商品名称")
    private String platformProductName;
    /**
     * 销售渠道
     */
    @ApiModelProperty("销售渠道")
    private String channelCode;

    /**
     * 销售渠道名称
     */
    @ApiModelProperty("销售渠道名称")
    private String channelName;
    /**
     * 平台默认类目ID
     */
    @ApiModelProperty("平台默认类目ID")
    private Long platformDefaultCategoryId;
    /**
     * 平台默认类目名称
     */
    @ApiModelProperty("平台默认类目名称")
    private String platformDefaultCategoryName;
    /**
     * 0=非处方药;1=处方药;2=非药品;3=中饮药片
     */
    @ApiModelProperty("平台处方类型: 0=非处方药; 1=处方药; 2=非药品; 3=中饮药片")
    private Integer platformPrescriptionType;

    /**
     * 0=非处方药;1=处方药;2=非药品;3=中饮药片
     */
    @ApiModelProperty("平台处方类型: 0=非处方药; 1=处方药; 2=非药品; 3=中饮药片")
    private String platformPrescriptionTypeName;

    /**
     * 平台条形码
     */
    @ApiModelProperty("平台条形码")
    private String platformBarcode;

    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private java.util.Date createTime;

    /**
     * 创建人姓名
     */
    @ApiModelProperty("创建人姓名")
    private String createUsername;
    /**
     * 修改时间
     */
    @ApiModelProperty("更新时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private java.util.Date updateTime;
    /**
     * 修改用户名
     */
    @ApiModelProperty("更新用户名")
    private String updateUsername;

    /**
     * 店铺类目id
     */
    @ApiModelProperty("店铺类目id")
    private Long categoryId;

    /**
     * 店铺id
     */
    @ApiModelProperty("店铺id")
    private Long storeId;

    /**
     * 标品品牌
     */
    @ApiModelProperty("标品品牌")
    private String brandName;

    /**
     * 标品规格
     */
    @ApiModelProperty("标品规格")
    private String medicalStandard;

    /**
     * 主数据商品业务标签
     */
    @ApiModelProperty("主数据商品业务标签")
    private String bussinessTag;

    /**
     * Has no API description. Like every field here, it is null until its setter runs, because the
     * class has only the implicit no-arg constructor.
     */
    private Long merchantProductId;

    /**
     * A plain String; this class neither builds nor parses it, so its layout is whatever the code
     * that sets it produces.
     */
    private String categoryFullIdPathName;


    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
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


    /**
     * The standard-product barcode, kept separately from platformBarcode; the two can differ, and
     * nothing here compares them.
     */
    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getPlatformSkuId() {
        return platformSkuId;
    }

    public void setPlatformSkuId(String platformSkuId) {
        this.platformSkuId = platformSkuId;
    }

    public String getPlatformProductName() {
        return platformProductName;
    }

    public void setPlatformProductName(String platformProductName) {
        this.platformProductName = platformProductName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getPlatformDefaultCategoryId() {
        return platformDefaultCategoryId;
    }

    public void setPlatformDefaultCategoryId(Long platformDefaultCategoryId) {
        this.platformDefaultCategoryId = platformDefaultCategoryId;
    }

    /**
     * Unlike the create and edit requests, there is no range check here, so any Integer is carried
     * as given. platformPrescriptionTypeName is a separate field that this class never derives
     * from this code.
     */
    public Integer getPlatformPrescriptionType() {
        return platformPrescriptionType;
    }

    public void setPlatformPrescriptionType(Integer platformPrescriptionType) {
        this.platformPrescriptionType = platformPrescriptionType;
    }

    public String getPlatformBarcode() {
        return platformBarcode;
    }

    public void setPlatformBarcode(String platformBarcode) {
        this.platformBarcode = platformBarcode;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Stored independently of channelCode; setting one never updates the other, so a caller that
     * changes the code must also set the name.
     */
    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * Independent of platformDefaultCategoryId in the same way as channelName is of channelCode.
     */
    public String getPlatformDefaultCategoryName() {
        return platformDefaultCategoryName;
    }

    public void setPlatformDefaultCategoryName(String platformDefaultCategoryName) {
        this.platformDefaultCategoryName = platformDefaultCategoryName;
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

    /**
     * The accessor names keep the field's spelling, so the bean and JSON property is named
     * bussinessTag.
     */
    public String getBussinessTag() {
        return bussinessTag;
    }

    public void setBussinessTag(String bussinessTag) {
        this.bussinessTag = bussinessTag;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    /**
     * A display label with the same API description as the numeric type. It is written only by
     * this setter, so it can disagree with platformPrescriptionType if only one of them is set.
     */
    public String getPlatformPrescriptionTypeName() {
        return platformPrescriptionTypeName;
    }

    public void setPlatformPrescriptionTypeName(String platformPrescriptionTypeName) {
        this.platformPrescriptionTypeName = platformPrescriptionTypeName;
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

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }

    /**
     * Formatted with the same pattern and annotations as createTime, and likewise returns the
     * stored Date rather than a copy.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getCategoryFullIdPathName() {
        return categoryFullIdPathName;
    }

    public void setCategoryFullIdPathName(String categoryFullIdPathName) {
        this.categoryFullIdPathName = categoryFullIdPathName;
    }
}

/*
 * Carries the filter criteria for a paged search of third-party standard products, taking its
 * paging fields from Pagination and adding product, channel, category, barcode and creation-time
 * filters. Every field is optional and starts as null; the class only stores values and does not
 * decide how a null, an empty list or a combination of fields is applied, which is left to the
 * query that consumes it. Several criteria come both as a single value and as a list (sku id,
 * channel code, platform barcode), so a caller can match one item or a batch.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 三方标品库查询
 */
@ApiModel("三方标品库查询")
public class ThirdSkuQueryReq extends Pagination implements Serializable {

    /**
     * Fixes the version of the serialized form; changing it makes instances serialized under the
     * old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -376868940067298525L;

    @ApiModelProperty("标品id(主数据id)")
    private String skuId;

    @ApiModelProperty("标品id(主数据id)列表")
    private List<String> skuIdList;

    @ApiModelProperty("标品名称")
    private String chineseName;

    @ApiModelProperty("标品通用名")
    private String medicalGeneralName;

    @ApiModelProperty("标品批准文号")
    private String medicalApprovalNumber;

    @ApiModelProperty("标品生产厂家")
    private String medicalManufacturer;

    @ApiModelProperty("标品条形码")
    private String barcode;

    @ApiModelProperty("平台商品名称")
    private String platformProductName;

    @ApiModelProperty("销售渠道")
    private String channelCode;

    /**
     * 渠道编码列表
     */
    private List<String> channelCodeList;

    /**
     * Holds integer tag codes as given, so null and an empty list stay distinct values for the
     * consumer to interpret.
     */
    @ApiModelProperty("标品业务标签")
    private List<Integer> bussinessTagList;


    /**
     * A separate channel list from channelCodeList; this one is exposed in Swagger, while
     * channelCodeList has no annotation and is not.
     */
    @ApiModelProperty(value = "初始销售渠道范围")
    private List<String> authChannelCodeList;

    @ApiModelProperty("平台默认类目ID")
    private Long platformDefaultCategoryId;

    /**
     * Uses the same 0 to 3 code set as the import row's prescription type, with no range check
     * here.
     */
    @ApiModelProperty("平台处方类型: 0=非处方药; 1=处方药; 2=非药品; 3=中饮药片")
    private Integer platformPrescriptionType;

    @ApiModelProperty("平台条形码")
    private String platformBarcode;

    /**
     * 创建时间开始
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间开始")
    private Date createTimeBegin;

    /**
     * 创建时间结束
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("创建时间结束")
    private Date createTimeEnd;

    @ApiModelProperty("标品品牌id")
    private Long brandId;

    @ApiModelProperty("标品规格")
    private String medicalStandard;

    @ApiModelProperty("平台条形码列表")
    private List<String> platformBarcodeList;

    /**
     * 是否跟订单无关系
     */
    private Boolean notOrder;

    public List<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public List<String> getAuthChannelCodeList() {
        return authChannelCodeList;
    }

    public void setAuthChannelCodeList(List<String> authChannelCodeList) {
        this.authChannelCodeList = authChannelCodeList;
    }

    /**
     * A boxed Boolean with no Swagger annotation, so it has three states: true, false, and null
     * when the caller never set it.
     */
    public Boolean getNotOrder() {
        return notOrder;
    }

    public void setNotOrder(Boolean notOrder) {
        this.notOrder = notOrder;
    }

    /**
     * The list getters return the stored reference itself, so changes a caller makes to the
     * returned list show up in this request.
     */
    public List<String> getPlatformBarcodeList() {
        return platformBarcodeList;
    }

    public List<String> getSkuIdList() {
        return skuIdList;
    }

    public void setSkuIdList(List<String> skuIdList) {
        this.skuIdList = skuIdList;
    }

    public void setPlatformBarcodeList(List<String> platformBarcodeList) {
        this.platformBarcodeList = platformBarcodeList;
    }

    /**
     * Declared explicitly because the two-argument constructor below suppresses Java's implicit
     * default one; without it, code that instantiates this class by reflection with no arguments
     * and then fills it through setters would fail.
     */
    public ThirdSkuQueryReq() {
    }

    /**
     * Builds a lookup for one sku in one channel; every other filter stays null, and the inherited
     * paging fields keep whatever Pagination's no-argument constructor sets.
     */
    public ThirdSkuQueryReq(String skuId, String channelCode) {
        this.skuId = skuId;
        this.channelCode = channelCode;
    }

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

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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

    /**
     * Spring binds both creation-time bounds from text in the yyyy-MM-dd HH:mm:ss pattern, with a
     * 24-hour clock and seconds required, and text in another shape fails binding instead of being
     * stored; whether the bounds are inclusive is up to the consumer.
     */
    public Date getCreateTimeBegin() {
        return createTimeBegin;
    }

    public void setCreateTimeBegin(Date createTimeBegin) {
        this.createTimeBegin = createTimeBegin;
    }

    public Date getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(Date createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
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

    public List<Integer> getBussinessTagList() {
        return bussinessTagList;
    }

    public void setBussinessTagList(List<Integer> bussinessTagList) {
        this.bussinessTagList = bussinessTagList;
    }
}

/*
 * Carries one product submission into the product service as a plain serializable bean: identity
 * and labelling text, drug and commodity codes, classification IDs, an approval-number validity
 * date, a nested specification object and ten lists of SkuPictureCreateReq for package views,
 * video and approval documents. Required input is declared with Bean Validation. sourceId must be
 * non-null, while skuName, specification, packingUnit and factory must each hold at least one
 * non-whitespace character; every other field may be null. These constraints act only when a
 * validator is run against an instance. None of them reaches into the nested specification or
 * picture objects, because no field is marked for cascading. Accessors pass references straight
 * through, so the lists and the Date are shared with whoever set or reads them.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 中台提报
 */
@ApiModel(value = "中台商品提报请求对象",description = "中台商品提报请求对象")
public class ApiCenterSkuApplyReq implements Serializable {

    /**
     * Fixed at 1 so Java serialization treats older and newer shapes of this class as compatible.
     * Added fields read back as null when old data is loaded, while an incompatible type change to
     * an existing field makes reading fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 商品来源
     */
    private String source;

    /**
     * 商品来源ID
     */
    @ApiModelProperty("商品来源ID")
    @NotNull(message = "来源id不允许为空")
    private String sourceId;

    /**
     * 商品名称
     */
    @ApiModelProperty("商品名称")
    @NotBlank(message = "商品名称未填写")
    private String skuName;

    @ApiModelProperty("通用名称")
    private String genericName;

    @ApiModelProperty("包装规格")
    @NotBlank(message = "包装规格未填写")
    private String specification;

    /**
     * Same blank check as the specification: any non-blank string is accepted, and no list of
     * allowed units is enforced in this class.
     */
    @ApiModelProperty("包装单位")
    @NotBlank(message = "包装单位未选择")
    private String packingUnit;

    /**
     * Required the same way; manufactureShort is a separate optional field and is neither derived
     * from this value nor checked against it.
     */
    @ApiModelProperty("生产厂家")
    @NotBlank(message = "生产厂家未填写")
    private String factory;

    /**
     * 条形码
     */
    @ApiModelProperty("条形码")
    private String barCode;

    /**
     * 后台分类ID
     */
    @ApiModelProperty("后台分类ID")
    private List<String> cfdaIds;

    /**
     * 药品类型：1=处方药；2=OTC甲类；3=OTC乙类；4=其他；
     * 5=OTC甲类双跨；6=OTC乙类双跨；
     */
    @ApiModelProperty("药品类型：1=处方药；2=OTC甲类；3=OTC乙类；4=其他；5=OTC甲类双跨；6=OTC乙类双跨")
    private String drugType;

    /**
     * 批准文号
     */
    @ApiModelProperty("批准文号")
    private String approvalNumber;

    /**
     * 商品类型: （0=中西成药；1=中药：中药饮片、中药材；2=器械；3=保健食品；4=食品百货；5=化妆品；6=消毒用品；7=其他用品；8=原料药）
     */
    @ApiModelProperty("商品类型: （0=中西成药；" +
            "1=中药：中药饮片、中药材；" +
            "2=器械；" +
            "3=保健食品；" +
            "4=食品百货；" +
            "5=化妆品；" +
            "6=消毒用品；" +
            "7=其他用品；" +
            "8=原料药）")
    private String commodityType;

    /**
     * 剂型
     */
    @ApiModelProperty("剂型")
    private String dosageForm;

    /**
     * 经营简码
     */
    @ApiModelProperty("经营简码")
    private String prodscopenoId;

    /**
     * 品牌
     */
    @ApiModelProperty("品牌")
    private String brandName;

    /**
     * 药品本位码
     */
    @ApiModelProperty("药品本位码")
    private String drugStandardCodde;

    /**
     * 中药产地
     */
    @ApiModelProperty("中药产地")
    private String chineseMedicinalPlaceOfOrigin;

    /**
     * 原产地（国）
     */
    @ApiModelProperty("原产地（国）")
    private String placeOfOrigin;
    /**
     * 器械注册证号
     */
    @ApiModelProperty("器械注册证号")
    private String registrationNo;

    /**
     * 生产厂家简称
     */
    @ApiModelProperty("生产厂家简称")
    private String manufactureShort;

    /**
     * A mutable java.util.Date: the getter hands out the stored instance, so changing it through a
     * reader alters this request. No rule here ties it to approvalNumber being present.
     */
    @ApiModelProperty("批准文号效期")
    private Date approvalNumberValidityPeriod;

    /**
     * Optional identifier kept apart from sourceId; it carries no null check, so either can be set
     * without the other.
     */
    @ApiModelProperty(value = "三方提报编码")
    private String thirdSourceId;

    /**
     * 规格
     */
    SkuSpecificationCreateReq skuSpecificationCreateReq;

    /**
     * 正⾯图⽚
     */
    @ApiModelProperty("正⾯图⽚")
    private List<SkuPictureCreateReq> frontPicList;
    /**
     * 拆包正面图片
     */
    @ApiModelProperty("拆包正面图⽚")
    private List<SkuPictureCreateReq> openFrontPicList;
    /**
     * 下底⾯图片
     */
    @ApiModelProperty("下底面图⽚")
    private List<SkuPictureCreateReq> bottomPicList;
    /**
     * 45°角图⽚
     */
    @ApiModelProperty("45°角图⽚")
    private List<SkuPictureCreateReq> leanPicList;
    /**
     * 左侧图⽚
     */
    @ApiModelProperty("左侧图⽚")
    private List<SkuPictureCreateReq> leftSidePicList;
    /**
     * 背面图⽚
     */
    @ApiModelProperty("背面图⽚")
    private List<SkuPictureCreateReq> backPicList;
    /**
     * 右⾯图⽚
     */
    @ApiModelProperty("右面图⽚")
    private List<SkuPictureCreateReq> rightSidePicList;
    /**
     * 上底⾯图⽚
     */
    @ApiModelProperty("上底面图⽚")
    private List<SkuPictureCreateReq> upPackagePicList;
    /**
     * 主图视频
     */
    @ApiModelProperty("主图视频")
    private List<SkuPictureCreateReq> video;
    /**
     * 批件证照图片
     */
    @ApiModelProperty("批件证照图片")
    private List<SkuPictureCreateReq> approvePicList;

    /**
     * status, createBy, remark, phone and sourceChannel have neither Swagger descriptions nor
     * constraints, so validation never rejects a request over them and they stay null unless
     * something sets them.
     */
    private Integer status;
    private String createBy;
    private String remark;
    private String phone;
    private String sourceChannel;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }
    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    /**
     * source sits beside sourceId but carries no description or constraint, so a request may omit
     * it entirely while sourceId is required.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getGenericName() {
        return genericName;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * Returns the stored list itself, not a copy. It is null when no classification IDs were sent,
     * so readers must check before iterating; an empty list also passes validation.
     */
    public List<String> getCfdaIds() {
        return cfdaIds;
    }

    public void setCfdaIds(List<String> cfdaIds) {
        this.cfdaIds = cfdaIds;
    }

    /**
     * The codes 1 to 6 listed on the field are documentation only: the value is a free String, and
     * nothing here rejects "7", "" or null.
     */
    public String getDrugType() {
        return drugType;
    }

    public void setDrugType(String drugType) {
        this.drugType = drugType;
    }

    public String getApprovalNumber() {
        return approvalNumber;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    /**
     * As with drugType, the codes 0 to 8 are documented, not enforced, and the value stays a
     * String, so "01" and "1" are distinct values.
     */
    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getProdscopenoId() {
        return prodscopenoId;
    }

    public void setProdscopenoId(String prodscopenoId) {
        this.prodscopenoId = prodscopenoId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDrugStandardCodde() {
        return drugStandardCodde;
    }

    public void setDrugStandardCodde(String drugStandardCodde) {
        this.drugStandardCodde = drugStandardCodde;
    }

    public String getChineseMedicinalPlaceOfOrigin() {
        return chineseMedicinalPlaceOfOrigin;
    }

    public void setChineseMedicinalPlaceOfOrigin(String chineseMedicinalPlaceOfOrigin) {
        this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
    }

    public String getPlaceOfOrigin() {
        return placeOfOrigin;
    }

    public void setPlaceOfOrigin(String placeOfOrigin) {
        this.placeOfOrigin = placeOfOrigin;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getManufactureShort() {
        return manufactureShort;
    }

    public void setManufactureShort(String manufactureShort) {
        this.manufactureShort = manufactureShort;
    }

    public Date getApprovalNumberValidityPeriod() {
        return approvalNumberValidityPeriod;
    }

    public void setApprovalNumberValidityPeriod(Date approvalNumberValidityPeriod) {
        this.approvalNumberValidityPeriod = approvalNumberValidityPeriod;
    }

    public SkuSpecificationCreateReq getSkuSpecificationCreateReq() {
        return skuSpecificationCreateReq;
    }

    public void setSkuSpecificationCreateReq(SkuSpecificationCreateReq skuSpecificationCreateReq) {
        this.skuSpecificationCreateReq = skuSpecificationCreateReq;
    }

    /**
     * Each of the ten picture lists, including video and approvePicList, follows this pattern. The
     * list reference is stored and returned as given, null means nothing was sent, and no list has
     * a size or non-empty constraint.
     */
    public List<SkuPictureCreateReq> getFrontPicList() {
        return frontPicList;
    }

    public void setFrontPicList(List<SkuPictureCreateReq> frontPicList) {
        this.frontPicList = frontPicList;
    }

    public List<SkuPictureCreateReq> getOpenFrontPicList() {
        return openFrontPicList;
    }

    public void setOpenFrontPicList(List<SkuPictureCreateReq> openFrontPicList) {
        this.openFrontPicList = openFrontPicList;
    }

    public List<SkuPictureCreateReq> getBottomPicList() {
        return bottomPicList;
    }

    public void setBottomPicList(List<SkuPictureCreateReq> bottomPicList) {
        this.bottomPicList = bottomPicList;
    }

    public List<SkuPictureCreateReq> getLeanPicList() {
        return leanPicList;
    }

    public void setLeanPicList(List<SkuPictureCreateReq> leanPicList) {
        this.leanPicList = leanPicList;
    }

    public List<SkuPictureCreateReq> getLeftSidePicList() {
        return leftSidePicList;
    }

    public void setLeftSidePicList(List<SkuPictureCreateReq> leftSidePicList) {
        this.leftSidePicList = leftSidePicList;
    }

    public List<SkuPictureCreateReq> getBackPicList() {
        return backPicList;
    }

    public void setBackPicList(List<SkuPictureCreateReq> backPicList) {
        this.backPicList = backPicList;
    }

    public List<SkuPictureCreateReq> getRightSidePicList() {
        return rightSidePicList;
    }

    public void setRightSidePicList(List<SkuPictureCreateReq> rightSidePicList) {
        this.rightSidePicList = rightSidePicList;
    }

    public List<SkuPictureCreateReq> getUpPackagePicList() {
        return upPackagePicList;
    }

    public void setUpPackagePicList(List<SkuPictureCreateReq> upPackagePicList) {
        this.upPackagePicList = upPackagePicList;
    }

    public List<SkuPictureCreateReq> getVideo() {
        return video;
    }

    public void setVideo(List<SkuPictureCreateReq> video) {
        this.video = video;
    }

    /**
     * Boxed Integer, so unboxing a null status into an int throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getThirdSourceId() {
        return thirdSourceId;
    }

    public void setThirdSourceId(String thirdSourceId) {
        this.thirdSourceId = thirdSourceId;
    }

    /**
     * Returns the stored list of approval-document images; like the package views it may be null,
     * and its items are not validated from here.
     */
    public List<SkuPictureCreateReq> getApprovePicList() {
        return approvePicList;
    }

    public void setApprovePicList(List<SkuPictureCreateReq> approvePicList) {
        this.approvePicList = approvePicList;
    }

}

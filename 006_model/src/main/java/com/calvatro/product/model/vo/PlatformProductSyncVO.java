/*
 * Holds one product record, mostly drug and health-product attributes, as plain mutable fields
 * with getters and setters. A few extra fields carry the outcome of handling that record: isAdd,
 * hasErrors and errors. Most accessors pass values straight through. A few normalise them:
 * bpIsDeleted reads as 0 instead of null, medicalStandard reads as "" instead of null or empty,
 * and two Date fields also have String accessors that format and parse through DateFormat. The
 * String and Date accessors of each date write the same field, so whichever setter is called last
 * decides the value. The Swagger annotations only describe the fields for API documentation. The
 * @JsonFormat annotations make Jackson write the two medical dates as "yyyy-MM-dd HH:mm:ss" in
 * GMT+8.
 */
package com.calvatro.product.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.calvatro.db.annotation.Transient;
import com.calvatro.util.date.DateFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The class declares no constructor, so only the implicit no-arg one exists. Every field starts
 * null except forbidSaleFlag, and callers fill an instance entirely through the setters below.
 */
@ApiModel(value = "商品基本同步VO")
public class PlatformProductSyncVO {

	/**扩展字段**/
	private String skuSerialNumber;

	private String code;

	private String thirdMerchantProductCode;

	/**
	 * An Integer rather than a boolean, so an unset value (null) stays distinct from an explicit
	 * one. The class gives it no default and checks no range.
	 */
	private Integer isNew;

	private String newProductId;

	private String barCode;

	/**
	 * The raw field can be null only before any setter runs. Both setBpIsDeleted and
	 * getBpIsDeleted replace null with 0, so anything that reads through the getter never sees
	 * null.
	 */
	private Integer bpIsDeleted;

	/**
	 * A boxed Long, so null means no SPU id has been assigned. Nothing here validates or derives
	 * it.
	 */
	private Long spuId;

	private String source;

	private String sourceId;

	private String duplicateSku;

	/**
	 * Its accessors are named getAdd and setAdd rather than getIsAdd and setIsAdd. Bean-based
	 * tools such as Jackson therefore expose this flag under the property name "add", not "isAdd".
	 */
	private Boolean isAdd;
	/**
	 * Kept separately from errors. Nothing in this class sets it from the list's contents, so a
	 * caller that fills errors must also set this flag to keep the two consistent.
	 */
	private Boolean hasErrors;
	/**
	 * Starts null and is never created here. getErrors returns this very list instance, so a
	 * caller that adds messages to the returned list changes this object's state directly.
	 */
	private List<String> errors;

	/**
	 * 商品标题
	 */
	@ApiModelProperty(value = "商品标题")
	private String productTitle;

	/**
	 * 运营类目表代码
	 */
	@ApiModelProperty(value = "运营类目表代码")
	private String categoryCode;
	/**
	 * 后台类目表代码
	 */
	@ApiModelProperty(value = "后台类目表代码")
	private String backCategoryCode;

	/**
	 * 品牌名称
	 */
	@ApiModelProperty(value = "品牌名称")
	private String brandId;

	/**
	 * 主计量单位编码
	 */
	@Transient
	@ApiModelProperty(value = "主计量单位编码")
	private String mainUnitCode;
	/**
	 * 商品名称
	 */
	@ApiModelProperty(value = "商品名称")
	private String medicalName;

	/**
	 * 医药通用名
	 */
	@ApiModelProperty(value = "医药通用名")
	private String medicalGeneralName;
	/**
	 * 拼音简码
	 */
	@ApiModelProperty(value = "汉语拼音")
	private String medicalGeneralNamePy;

	/**
	 * 医药剂型
	 */
	@ApiModelProperty(value = "医药剂型")
	private String medicalPotionType;
	/**
	 * 医药药品本位码
	 */
	@ApiModelProperty(value = "医药药品本位码")
	private String medicalCenteredCode;



	/**
	 * 医药药品类型（1=处方药;2=OTC甲类;3=OTC乙类;4=其他;5=OTC甲类双跨;6=OTC乙类双跨）
	 */
	@ApiModelProperty(value = "医药药品类型（1=处方药;2=OTC甲类;3=OTC乙类;4=其他;5=OTC甲类双跨;6=OTC乙类双跨）")
	private Integer medicalType;
	/**
	 * 药处方药属性（0单轨处方药 1双轨处方药）
	 */
	@ApiModelProperty(value = "药处方药属性（0单轨处方药 1双轨处方药）")
	private Integer medicalOtcType;

	/**
	 * 医药生产厂家
	 */
	@ApiModelProperty(value = "医药生产厂家")
	private String medicalManufacturer;
	/**
	 * 医药生产厂家简称
	 */
	@ApiModelProperty(value = "医药生产厂家简称")
	private String medicalManufacturerAbbv;

	/**
	 * 生产企业地址
	 */
	@ApiModelProperty(value = "生产企业地址")
	private String medicalManufacturerAddress;

	/**
	 * 生产企业电话号码
	 */
	@ApiModelProperty(value = "生产企业电话号码")
	private String medicalManufacturerPhone;


	/**
	 * 医药中包装条码
	 */
	@ApiModelProperty(value = "医药中包装条码")
	private String medicalPackageBarcode;
	/**
	 * 医药大包装条码
	 */
	@ApiModelProperty(value = "医药大包装条码")
	private String medicalCartonBarcode;
	/**
	 * 医药批准文号
	 */
	@ApiModelProperty(value = "医药批准文号")
	private String medicalApprovalNumber;
	/**
	 * 医药批准文号有效期
	 */
	@ApiModelProperty(value = "医药批准文号有效期")
	private String medicalApprovalExpiration;

	/**
	 * 医药有效期
	 */
	@ApiModelProperty(value = "医药有效期")
	private String medicalExpiration;
	/**
	 * 医药适用症，主治功能
	 */
	@ApiModelProperty(value = "医药适用症，主治功能")
	private String medicalTargetDisease;
	/**
	 * 医药成分
	 */
	@ApiModelProperty(value = "医药成分")
	private String medicalComponents;
	/**
	 * 医药贮藏
	 */
	@ApiModelProperty(value = "医药贮藏")
	private String medicalStorage;
	/**
	 * 医药性状
	 */
	@ApiModelProperty(value = "医药性状")
	private String medicalTraits;
	/**
	 * 疾病
	 */
	@ApiModelProperty(value = "疾病")
	private String medicalDisease;
	/**
	 * 症状
	 */
	@ApiModelProperty(value = "症状")
	private String medicalSymptom;
	/**
	 * 医药包装
	 */
	@ApiModelProperty(value = "医药包装")
	private String medicalPackage;
	/**
	 * 医药规格
	 */
	@ApiModelProperty(value = "医药规格")
	private String  medicalStandard;
	/**
	 * 作用类别
	 */
	@ApiModelProperty(value = "作用类别")
	private String categoryOfAction;


	/**
	 * 医药孕妇及哺乳期妇女用药
	 */
	@ApiModelProperty(value = "医药孕妇及哺乳期妇女用药")
	private String medicalPregnant;
	/**
	 * 医药儿童用药
	 */
	@ApiModelProperty(value = "医药儿童用药")
	private String medicalChild;
	/**
	 * 医药用法用量
	 */
	@ApiModelProperty(value = "医药用法用量")
	private String medicalUsageNote;
	/**
	 * 医药老年用药
	 */
	@ApiModelProperty(value = "医药老年用药")
	private String medicalOldAge;
	/**
	 * 医药不良反应
	 */
	@ApiModelProperty(value = "医药不良反应")
	private String medicalSideEffects;
	/**
	 * 医药临床试验
	 */
	@ApiModelProperty(value = "医药临床试验")
	private String medicalClinicalTrials;
	/**
	 * 医药禁忌症
	 */
	@ApiModelProperty(value = "医药禁忌症")
	private String medicalTaboos;
	/**
	 * 医药药物过量
	 */
	@ApiModelProperty(value = "医药药物过量")
	private String medicalExcessiveAmount;
	/**
	 * 医药注意事项
	 */
	@ApiModelProperty(value = "医药注意事项")
	private String medicalNotes;
	/**
	 * 医药药理毒理
	 */
	@ApiModelProperty(value = "医药药理毒理")
	private String medicalToxicology;
	/**
	 * 医药适宜人群
	 */
	@ApiModelProperty(value = "医药适宜人群")
	private String medicalSuitPopulation;
	/**
	 * 医药药代动力学
	 */
	@ApiModelProperty(value = "医药药代动力学")
	private String medicalDynamics;
	/**
	 * 医药不适宜人群
	 */
	@ApiModelProperty(value = "医药不适宜人群")
	private String medicalUnsuitPopulation;
	/**
	 * 医药特殊人群用药
	 */
	@ApiModelProperty(value = "医药特殊人群用药")
	private String medicalExceptionalPopulation;
	/**
	 * 医药执行标准
	 */
	@ApiModelProperty(value = "医药执行标准")
	private String medicalExecutionStandard;
	/**
	 * 医药药物相互作用
	 */
	@ApiModelProperty(value = "医药药物相互作用")
	private String medicalMutualEffects;
	/**
	 * 医药核准日期
	 */
	@ApiModelProperty(value = "医药核准日期")
	@JsonFormat(locale = "zh" , timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
	private Date medicalApproveDate;
	/**
	 * 医药药理作用
	 */
	@ApiModelProperty(value = "医药药理作用")
	private String medicalEffects;
	/**
	 * 医药修改日期
	 */
	@ApiModelProperty(value = "医药修改日期")
	@JsonFormat(locale = "zh" , timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
	private Date medicalUpdateDate;

	/**
	 * 医药是否麻黄碱（0否 1是）
	 */
	@ApiModelProperty(value = "医药是否麻黄碱（0否 1是）")
	private Integer medicalEphedrine;
	/**
	 * 医药是否抗生素（0否 1是）
	 */
	@ApiModelProperty(value = "医药是否抗生素（0否 1是）")
	private Integer medicalAntibiotics;
	/**
	 * 医药是否打胎（0否 1是）
	 */
	@ApiModelProperty(value = "医药是否打胎（0否 1是）")
	private Integer medicalAbortion;
	/**
	 * 医药是否医保（0否 1是）
	 */
	@ApiModelProperty(value = "医药是否医保（0否 1是）")
	private Integer medicalMedicare;

	/**
	 * 注册证号
	 */
	@ApiModelProperty(value = "注册证号")
	private String registrationNo;

	/**
	 * 购买后有效期单位
	 */
	@ApiModelProperty(value = "购买后有效期单位")
	private Integer canReturnTime;

	/**
	 * 过期是否可退
	 */
	@ApiModelProperty(value = "过期是否可退")
	private Integer overIsCanReturn;

	private Integer medicalProductType;

	private String placeOriginName;

	private String highRiskPrompt;

	/**
	 * Held as text rather than a number. No parsing or range check happens here, so a caller that
	 * needs a day count must convert the string and handle non-numeric content itself.
	 */
	private String shelfLifeDays;

	@ApiModelProperty(value = "连锁吗")
	private String chainCode;

	/**
	 * Stored as an opaque String. This class neither parses nor validates the JSON its name refers
	 * to; the value comes back exactly as it was set.
	 */
	@ApiModelProperty(value = "标品和其他系统关联关系")
	private String sourceSkuIdJson;

	/**
	 * 门店痛申请ID
	 */
	@ApiModelProperty(value = "门店痛申请ID")
	private String zshSkuId;

	/**
	 * 本位吗
	 */
	@ApiModelProperty(value = "本位吗")
	private String drugStandardCode;


	/**
	 * Unlike bpIsDeleted, this Integer flag gets no default and no null replacement, so
	 * getYiqingFlag returns null until a value is set.
	 */
	private Integer yiqingFlag;

	/**
	 * 批准文号有效期
	 */
	private Date approvalNumberValidityPeriod;

	/**
	 * CDSS对照码
	 */
	private String cdss;

	/**
	 * 是否是保健品,1-是,0-否
	 */
	private Integer healthcareFlag;

	/**
	 * 保健品编号
	 */
	private String healthcareCode;

	/**
	 * 保健品类别
	 */
	private String healthcareType;

	/**
	 * 保健品备注
	 */
	private String healthcareRemark;

	/**
	 * 保健功能
	 */
	private String healthFunction;

	/**
	 * 食用方法
	 */
	private String usageMethod;

	/**
	 * 制药厂商
	 */
	private String mah;

	/**
	 * 是否兴奋剂,1-是,0-否
	 */
	private Integer isAnaleptic;

	/**
	 * 贮藏条件
	 */
	private String storageCondition;

	/**
	 * 大通用名称(系统ID)
	 */
	private String skuCommodityBig;

	/**
	 * 中通用名称(系统ID)
	 */
	private String skuCommodityMedium;

	/**
	 * 小通用名称(系统ID)
	 */
	private String skuCommoditySmall;

	/**
	 * 特殊药品管理类别
	 */
	private String managementOfSpecialDrug;


	/**
	 * ERP类型level1(Erp返回)
	 */
	private String commodityTypeLevel1Erp;

	/**
	 * ERP类型level2(Erp返回)
	 */
	private String commodityTypeLevel2Erp;

	/**
	 * ERP类型level3(Erp返回)
	 */
	private String commodityTypeLevel3Erp;
	
	/**
	 * 是否赠品，1-是,0-否
	 */
	@ApiModelProperty(value = "是否赠品，1-是,0-否")
	private Integer presentFlag;
	/**
	 * 赠品对应的原品id
	 */
	@ApiModelProperty(value = "赠品对应的原品id")
	private Long presentOriginalId;
	/**
	 * 是否拆零,1-是,0-否
	 */
	@ApiModelProperty(value = "是否拆零,1-是,0-否")
	private Integer discreteFlag;
	/**
	 * 拆零对应的原品id
	 */
	@ApiModelProperty(value = "拆零对应的原品id")
	private Long discreteOriginalId;
	/**
	 * 中药产地
	 */
	@ApiModelProperty(value = "中药产地")
	private String chineseMedicinalPlaceOfOrigin;

	/**
	 * 经营简码Id
	 */
	@ApiModelProperty(value = "经营简码Id")
	private String prodscopenoId;

	/**
	 * 经营简码描述
	 */
	@ApiModelProperty(value = "经营简码描述")
	private String prodscopenoDescribe;

	/**
	 * 禁购标志
	 */
	private Integer forbidSaleFlag=0;
	private String drugName;

	/**
	 * 药品标识码
	 */
	@ApiModelProperty(value = "药品标识码")
	private String drugIdentificationCode;

	private Integer deviceCategory;
	/**
	 * 业务标签(1=O2O，2=万店，0=取消所有标记)
	 */
	@ApiModelProperty("业务标签(1=O2O，2=万店，0=取消所有标记)")
	private String bussinessTag;

	/**
	 * Returns the raw string. The tag values listed in the field's description (1, 2, 0) are not
	 * checked anywhere here, so any string a caller sets, including one outside that list, comes
	 * back unchanged.
	 */
	public String getBussinessTag() {
		return bussinessTag;
	}

	public void setBussinessTag(String bussinessTag) {
		this.bussinessTag = bussinessTag;
	}

	public String getHealthFunction() {
		return healthFunction;
	}

	public void setHealthFunction(String healthFunction) {
		this.healthFunction = healthFunction;
	}

	public String getUsageMethod() {
		return usageMethod;
	}

	public void setUsageMethod(String usageMethod) {
		this.usageMethod = usageMethod;
	}

	public Integer getHealthcareFlag() {
		return healthcareFlag;
	}

	public void setHealthcareFlag(Integer healthcareFlag) {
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

	public String getCdss() {
		return cdss;
	}

	public void setCdss(String cdss) {
		this.cdss = cdss;
	}

	public Integer getYiqingFlag() {
		return yiqingFlag;
	}

	public void setYiqingFlag(Integer yiqingFlag) {
		this.yiqingFlag = yiqingFlag;
	}

	public String getDrugStandardCode() {
		return drugStandardCode;
	}

	public void setDrugStandardCode(String drugStandardCode) {
		this.drugStandardCode = drugStandardCode;
	}

	public String getZshSkuId() {
		return zshSkuId;
	}

	public void setZshSkuId(String zshSkuId) {
		this.zshSkuId = zshSkuId;
	}

	public String getSourceSkuIdJson() {
		return sourceSkuIdJson;
	}

	public void setSourceSkuIdJson(String sourceSkuIdJson) {
		this.sourceSkuIdJson = sourceSkuIdJson;
	}

	public String getChainCode() {
		return chainCode;
	}

	public void setChainCode(String chainCode) {
		this.chainCode = chainCode;
	}

	public String getShelfLifeDays() {
		return shelfLifeDays;
	}

	public void setShelfLifeDays(String shelfLifeDays) {
		this.shelfLifeDays = shelfLifeDays;
	}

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

	/**
	 * A Boolean getter that can return null, because isAdd has no initializer. Callers that unbox
	 * it into a primitive boolean must check for null first.
	 */
	public Boolean getAdd() {
		return isAdd;
	}

	/**
	 * The plain assignment writes the field isAdd without "this." because the parameter is named
	 * add. Renaming the parameter to isAdd would make this line assign the parameter to itself.
	 */
	public void setAdd(Boolean add) {
		isAdd = add;
	}

	public Boolean getHasErrors() {
		return hasErrors;
	}

	public void setHasErrors(Boolean hasErrors) {
		this.hasErrors = hasErrors;
	}

	public List<String> getErrors() {
		return errors;
	}

	public void setErrors(List<String> errors) {
		this.errors = errors;
	}

	public String getHighRiskPrompt() {
		return highRiskPrompt;
	}

	public void setHighRiskPrompt(String highRiskPrompt) {
		this.highRiskPrompt = highRiskPrompt;
	}

	public Long getSpuId() {
		return spuId;
	}

	public void setSpuId(Long spuId) {
		this.spuId = spuId;
	}

	public String getPlaceOriginName() {
		return placeOriginName;
	}

	public void setPlaceOriginName(String placeOriginName) {
		this.placeOriginName = placeOriginName;
	}

	/**
	 * Falls back to 0 only when the field is still null, which can happen only before
	 * setBpIsDeleted is first called. For example, a fresh instance returns 0 here, and after
	 * setBpIsDeleted(1) it returns 1.
	 */
	public Integer getBpIsDeleted() {
		if(this.bpIsDeleted == null){
			return 0;
		}
		return bpIsDeleted;
	}

	/**
	 * Assigns first, then overwrites null with 0. setBpIsDeleted(null) therefore stores 0, not
	 * null. This keeps the raw field consistent with what the getter reports, so code reading the
	 * field directly sees the same value.
	 */
	public void setBpIsDeleted(Integer bpIsDeleted) {
		this.bpIsDeleted = bpIsDeleted;
		if(bpIsDeleted == null){
			this.bpIsDeleted = 0 ;
		}
	}

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public Integer getCanReturnTime() {
		return canReturnTime;
	}

	public void setCanReturnTime(Integer canReturnTime) {
		this.canReturnTime = canReturnTime;
	}

	public Integer getOverIsCanReturn() {
		return overIsCanReturn;
	}

	public void setOverIsCanReturn(Integer overIsCanReturn) {
		this.overIsCanReturn = overIsCanReturn;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getThirdMerchantProductCode() {
		return thirdMerchantProductCode;
	}

	public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
		this.thirdMerchantProductCode = thirdMerchantProductCode;
	}

	public Integer getIsNew() {
		return isNew;
	}

	public void setIsNew(Integer isNew) {
		this.isNew = isNew;
	}

	public String getNewProductId() {
		return newProductId;
	}

	public void setNewProductId(String newProductId) {
		this.newProductId = newProductId;
	}

	public Integer getMedicalProductType() {
		return medicalProductType;
	}

	public void setMedicalProductType(Integer medicalProductType) {
		this.medicalProductType = medicalProductType;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getBackCategoryCode() {
		return backCategoryCode;
	}

	public void setBackCategoryCode(String backCategoryCode) {
		this.backCategoryCode = backCategoryCode;
	}

	public String getRegistrationNo() {
		return registrationNo;
	}

	public void setRegistrationNo(String registrationNo) {
		this.registrationNo = registrationNo;
	}

	public String getMedicalDisease() {
		return medicalDisease;
	}

	public void setMedicalDisease(String medicalDisease) {
		this.medicalDisease = medicalDisease;
	}

	public String getMedicalSymptom() {
		return medicalSymptom;
	}

	public void setMedicalSymptom(String medicalSymptom) {
		this.medicalSymptom = medicalSymptom;
	}

	public String getMainUnitCode() {
		return mainUnitCode;
	}

	public void setMainUnitCode(String mainUnitCode) {
		this.mainUnitCode = mainUnitCode;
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

	public String getMedicalCenteredCode() {
		return medicalCenteredCode;
	}

	public void setMedicalCenteredCode(String medicalCenteredCode) {
		this.medicalCenteredCode = medicalCenteredCode;
	}

	public Integer getMedicalType() {
		return medicalType;
	}

	public void setMedicalType(Integer medicalType) {
		this.medicalType = medicalType;
	}

	public Integer getMedicalOtcType() {
		return medicalOtcType;
	}

	public void setMedicalOtcType(Integer medicalOtcType) {
		this.medicalOtcType = medicalOtcType;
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

	public String getMedicalPackageBarcode() {
		return medicalPackageBarcode;
	}

	public void setMedicalPackageBarcode(String medicalPackageBarcode) {
		this.medicalPackageBarcode = medicalPackageBarcode;
	}

	public String getMedicalCartonBarcode() {
		return medicalCartonBarcode;
	}

	public void setMedicalCartonBarcode(String medicalCartonBarcode) {
		this.medicalCartonBarcode = medicalCartonBarcode;
	}

	public String getMedicalApprovalNumber() {
		return medicalApprovalNumber;
	}

	public void setMedicalApprovalNumber(String medicalApprovalNumber) {
		this.medicalApprovalNumber = medicalApprovalNumber;
	}

	public String getMedicalApprovalExpiration() {
		return medicalApprovalExpiration;
	}

	public void setMedicalApprovalExpiration(String medicalApprovalExpiration) {
		this.medicalApprovalExpiration = medicalApprovalExpiration;
	}

	/**
	 * A second name for medicalApprovalExpiration with no conversion, since that field is already
	 * a String. It reads exactly what getMedicalApprovalExpiration reads.
	 */
	public String getMedicalApprovalExpirationStr() {
		return medicalApprovalExpiration;
	}

	/**
	 * Writes the same field as setMedicalApprovalExpiration, so calling either one replaces the
	 * value set by the other. Under Jackson this also appears as a separate property,
	 * medicalApprovalExpirationStr.
	 */
	public void setMedicalApprovalExpirationStr(String medicalApprovalExpiration) {
		this.medicalApprovalExpiration = medicalApprovalExpiration;
	}

	public String getMedicalExpiration() {
		return medicalExpiration;
	}

	public void setMedicalExpiration(String medicalExpiration) {
		this.medicalExpiration = medicalExpiration;
	}

	public String getMedicalTargetDisease() {
		return medicalTargetDisease;
	}

	public void setMedicalTargetDisease(String medicalTargetDisease) {
		this.medicalTargetDisease = medicalTargetDisease;
	}

	public String getMedicalComponents() {
		return medicalComponents;
	}

	public void setMedicalComponents(String medicalComponents) {
		this.medicalComponents = medicalComponents;
	}

	public String getMedicalStorage() {
		return medicalStorage;
	}

	public void setMedicalStorage(String medicalStorage) {
		this.medicalStorage = medicalStorage;
	}

	public String getMedicalTraits() {
		return medicalTraits;
	}

	public void setMedicalTraits(String medicalTraits) {
		this.medicalTraits = medicalTraits;
	}

	public String getMedicalPackage() {
		return medicalPackage;
	}

	public void setMedicalPackage(String medicalPackage) {
		this.medicalPackage = medicalPackage;
	}

	/**
	 * StringUtils.isEmpty is true for both null and "", so either one comes back as "". Whitespace
	 * is not treated as empty: a value of " " is returned as " ". The field itself keeps null, so
	 * only callers that read through this getter see the substitution.
	 */
	public String getMedicalStandard() {
		if(StringUtils.isEmpty(medicalStandard)){
			return "";
		}
		return medicalStandard;
	}

	public void setMedicalStandard(String medicalStandard) {
		this.medicalStandard = medicalStandard;
	}

	public String getMedicalPregnant() {
		return medicalPregnant;
	}

	public void setMedicalPregnant(String medicalPregnant) {
		this.medicalPregnant = medicalPregnant;
	}

	public String getMedicalChild() {
		return medicalChild;
	}

	public void setMedicalChild(String medicalChild) {
		this.medicalChild = medicalChild;
	}

	public String getMedicalUsageNote() {
		return medicalUsageNote;
	}

	public void setMedicalUsageNote(String medicalUsageNote) {
		this.medicalUsageNote = medicalUsageNote;
	}

	public String getMedicalOldAge() {
		return medicalOldAge;
	}

	public void setMedicalOldAge(String medicalOldAge) {
		this.medicalOldAge = medicalOldAge;
	}

	public String getMedicalSideEffects() {
		return medicalSideEffects;
	}

	public void setMedicalSideEffects(String medicalSideEffects) {
		this.medicalSideEffects = medicalSideEffects;
	}

	public String getMedicalClinicalTrials() {
		return medicalClinicalTrials;
	}

	public void setMedicalClinicalTrials(String medicalClinicalTrials) {
		this.medicalClinicalTrials = medicalClinicalTrials;
	}

	public String getMedicalTaboos() {
		return medicalTaboos;
	}

	public void setMedicalTaboos(String medicalTaboos) {
		this.medicalTaboos = medicalTaboos;
	}

	public String getMedicalExcessiveAmount() {
		return medicalExcessiveAmount;
	}

	public void setMedicalExcessiveAmount(String medicalExcessiveAmount) {
		this.medicalExcessiveAmount = medicalExcessiveAmount;
	}

	public String getMedicalNotes() {
		return medicalNotes;
	}

	public void setMedicalNotes(String medicalNotes) {
		this.medicalNotes = medicalNotes;
	}

	public String getMedicalToxicology() {
		return medicalToxicology;
	}

	public void setMedicalToxicology(String medicalToxicology) {
		this.medicalToxicology = medicalToxicology;
	}

	public String getMedicalSuitPopulation() {
		return medicalSuitPopulation;
	}

	public void setMedicalSuitPopulation(String medicalSuitPopulation) {
		this.medicalSuitPopulation = medicalSuitPopulation;
	}

	public String getMedicalDynamics() {
		return medicalDynamics;
	}

	public void setMedicalDynamics(String medicalDynamics) {
		this.medicalDynamics = medicalDynamics;
	}

	public String getMedicalUnsuitPopulation() {
		return medicalUnsuitPopulation;
	}

	public void setMedicalUnsuitPopulation(String medicalUnsuitPopulation) {
		this.medicalUnsuitPopulation = medicalUnsuitPopulation;
	}

	public String getMedicalExceptionalPopulation() {
		return medicalExceptionalPopulation;
	}

	public void setMedicalExceptionalPopulation(String medicalExceptionalPopulation) {
		this.medicalExceptionalPopulation = medicalExceptionalPopulation;
	}

	public String getMedicalExecutionStandard() {
		return medicalExecutionStandard;
	}

	public void setMedicalExecutionStandard(String medicalExecutionStandard) {
		this.medicalExecutionStandard = medicalExecutionStandard;
	}

	public String getMedicalMutualEffects() {
		return medicalMutualEffects;
	}

	public void setMedicalMutualEffects(String medicalMutualEffects) {
		this.medicalMutualEffects = medicalMutualEffects;
	}

	/**
	 * Returns the stored Date instance itself, the same object passed to the setter, without
	 * making a copy. Changing that Date through either reference changes this record's approve
	 * date.
	 */
	public Date getMedicalApproveDate() {
		return medicalApproveDate;
	}

	public void setMedicalApproveDate(Date medicalApproveDate) {
		this.medicalApproveDate = medicalApproveDate;
	}

	public String getMedicalApproveDateStr() {
		return medicalApproveDate == null ? null : DateFormat.DATE_DASH_TIME_COLON.format(medicalApproveDate);
	}

	/**
	 * StringUtils.isBlank treats null, "" and whitespace such as "  " alike, and each of them
	 * clears the date to null. Any other text is passed to DateFormat.tryParse and its result is
	 * stored. This overwrites whatever setMedicalApproveDate stored before, so the later of the
	 * two calls wins.
	 */
	public void setMedicalApproveDateStr(String medicalApproveDate) {
		this.medicalApproveDate = StringUtils.isBlank(medicalApproveDate) ? null : DateFormat.tryParse(medicalApproveDate);
	}

	public String getMedicalEffects() {
		return medicalEffects;
	}

	public void setMedicalEffects(String medicalEffects) {
		this.medicalEffects = medicalEffects;
	}

	public Date getMedicalUpdateDate() {
		return medicalUpdateDate;
	}

	public void setMedicalUpdateDate(Date medicalUpdateDate) {
		this.medicalUpdateDate = medicalUpdateDate;
	}

	/**
	 * Works like getMedicalApproveDateStr, but for the update date: it returns null when no Date
	 * is stored and otherwise formats it with DateFormat.DATE_DASH_TIME_COLON.
	 */
	public String getMedicalUpdateDateStr() {
		return medicalUpdateDate == null ? null : DateFormat.DATE_DASH_TIME_COLON.format(medicalUpdateDate);
	}

	/**
	 * Blank or null input clears medicalUpdateDate; other text goes through DateFormat.tryParse.
	 * It shares its field with setMedicalUpdateDate, so when both are supplied, for example during
	 * deserialisation, whichever setter runs last decides the stored date.
	 */
	public void setMedicalUpdateDateStr(String medicalUpdateDate) {
		this.medicalUpdateDate = StringUtils.isBlank(medicalUpdateDate) ? null : DateFormat.tryParse(medicalUpdateDate);
	}

	public Integer getMedicalEphedrine() {
		return medicalEphedrine;
	}

	public void setMedicalEphedrine(Integer medicalEphedrine) {
		this.medicalEphedrine = medicalEphedrine;
	}

	public Integer getMedicalAntibiotics() {
		return medicalAntibiotics;
	}

	public void setMedicalAntibiotics(Integer medicalAntibiotics) {
		this.medicalAntibiotics = medicalAntibiotics;
	}

	public Integer getMedicalAbortion() {
		return medicalAbortion;
	}

	public void setMedicalAbortion(Integer medicalAbortion) {
		this.medicalAbortion = medicalAbortion;
	}

	public Integer getMedicalMedicare() {
		return medicalMedicare;
	}

	public void setMedicalMedicare(Integer medicalMedicare) {
		this.medicalMedicare = medicalMedicare;
	}

	public String getMedicalGeneralNamePy() {
		return medicalGeneralNamePy;
	}

	public void setMedicalGeneralNamePy(String medicalGeneralNamePy) {
		this.medicalGeneralNamePy = medicalGeneralNamePy;
	}

	public String getMedicalManufacturerAddress() {
		return medicalManufacturerAddress;
	}

	public void setMedicalManufacturerAddress(String medicalManufacturerAddress) {
		this.medicalManufacturerAddress = medicalManufacturerAddress;
	}

	public String getMedicalManufacturerPhone() {
		return medicalManufacturerPhone;
	}

	public void setMedicalManufacturerPhone(String medicalManufacturerPhone) {
		this.medicalManufacturerPhone = medicalManufacturerPhone;
	}

	public String getCategoryOfAction() {
		return categoryOfAction;
	}

	public void setCategoryOfAction(String categoryOfAction) {
		this.categoryOfAction = categoryOfAction;
	}

	public String getMedicalName() {
		return medicalName;
	}

	public void setMedicalName(String medicalName) {
		this.medicalName = medicalName;
	}

	public String getChineseMedicinalPlaceOfOrigin() {
		return chineseMedicinalPlaceOfOrigin;
	}

	public void setChineseMedicinalPlaceOfOrigin(String chineseMedicinalPlaceOfOrigin) {
		this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
	}

	public String getProdscopenoId() {
		return prodscopenoId;
	}

	public void setProdscopenoId(String prodscopenoId) {
		this.prodscopenoId = prodscopenoId;
	}

	public String getProdscopenoDescribe() {
		return prodscopenoDescribe;
	}

	public void setProdscopenoDescribe(String prodscopenoDescribe) {
		this.prodscopenoDescribe = prodscopenoDescribe;
	}

	public String getDuplicateSku() {
		return duplicateSku;
	}

	public void setDuplicateSku(String duplicateSku) {
		this.duplicateSku = duplicateSku;
	}

	public Date getApprovalNumberValidityPeriod() {
		return approvalNumberValidityPeriod;
	}

	public void setApprovalNumberValidityPeriod(Date approvalNumberValidityPeriod) {
		this.approvalNumberValidityPeriod = approvalNumberValidityPeriod;
	}

	public String getMah() {
		return mah;
	}

	public void setMah(String mah) {
		this.mah = mah;
	}

	public Integer getIsAnaleptic() {
		return isAnaleptic;
	}

	public void setIsAnaleptic(Integer isAnaleptic) {
		this.isAnaleptic = isAnaleptic;
	}

	public String getStorageCondition() {
		return storageCondition;
	}

	public void setStorageCondition(String storageCondition) {
		this.storageCondition = storageCondition;
	}

	public String getSkuCommodityBig() {
		return skuCommodityBig;
	}

	public void setSkuCommodityBig(String skuCommodityBig) {
		this.skuCommodityBig = skuCommodityBig;
	}

	public String getSkuCommodityMedium() {
		return skuCommodityMedium;
	}

	public void setSkuCommodityMedium(String skuCommodityMedium) {
		this.skuCommodityMedium = skuCommodityMedium;
	}

	public String getSkuCommoditySmall() {
		return skuCommoditySmall;
	}

	public void setSkuCommoditySmall(String skuCommoditySmall) {
		this.skuCommoditySmall = skuCommoditySmall;
	}

	public String getManagementOfSpecialDrug() {
		return managementOfSpecialDrug;
	}

	public void setManagementOfSpecialDrug(String managementOfSpecialDrug) {
		this.managementOfSpecialDrug = managementOfSpecialDrug;
	}

	public String getCommodityTypeLevel1Erp() {
		return commodityTypeLevel1Erp;
	}

	public void setCommodityTypeLevel1Erp(String commodityTypeLevel1Erp) {
		this.commodityTypeLevel1Erp = commodityTypeLevel1Erp;
	}

	public String getCommodityTypeLevel2Erp() {
		return commodityTypeLevel2Erp;
	}

	public void setCommodityTypeLevel2Erp(String commodityTypeLevel2Erp) {
		this.commodityTypeLevel2Erp = commodityTypeLevel2Erp;
	}

	public String getCommodityTypeLevel3Erp() {
		return commodityTypeLevel3Erp;
	}

	public void setCommodityTypeLevel3Erp(String commodityTypeLevel3Erp) {
		this.commodityTypeLevel3Erp = commodityTypeLevel3Erp;
	}

	/**
	 * Stored independently of presentOriginalId. Nothing here requires an original id when the
	 * flag is 1, or clears the id when it is 0, so a caller must keep the pair consistent.
	 */
	public Integer getPresentFlag() {
		return presentFlag;
	}

	public void setPresentFlag(Integer presentFlag) {
		this.presentFlag = presentFlag;
	}

	public Long getPresentOriginalId() {
		return presentOriginalId;
	}

	public void setPresentOriginalId(Long presentOriginalId) {
		this.presentOriginalId = presentOriginalId;
	}

	/**
	 * Like presentFlag, this flag is not tied to discreteOriginalId. Each is set on its own and
	 * neither is checked against the other.
	 */
	public Integer getDiscreteFlag() {
		return discreteFlag;
	}

	public void setDiscreteFlag(Integer discreteFlag) {
		this.discreteFlag = discreteFlag;
	}

	public Long getDiscreteOriginalId() {
		return discreteOriginalId;
	}

	public void setDiscreteOriginalId(Long discreteOriginalId) {
		this.discreteOriginalId = discreteOriginalId;
	}

	/**
	 * Returns 0 for a fresh instance because of the field initializer. Unlike getBpIsDeleted, it
	 * does not replace null, so it returns null after setForbidSaleFlag(null).
	 */
	public Integer getForbidSaleFlag() {
		return forbidSaleFlag;
	}

	/**
	 * Accepts null and stores it as given, which replaces the initial 0. This differs from
	 * setBpIsDeleted, which turns null into 0.
	 */
	public void setForbidSaleFlag(Integer forbidSaleFlag) {
		this.forbidSaleFlag = forbidSaleFlag;
	}

	public String getDrugName() {
		return drugName;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public String getDrugIdentificationCode() {
		return drugIdentificationCode;
	}

	public void setDrugIdentificationCode(String drugIdentificationCode) {
		this.drugIdentificationCode = drugIdentificationCode;
	}

	public String getSkuSerialNumber() {
		return skuSerialNumber;
	}

	public void setSkuSerialNumber(String skuSerialNumber) {
		this.skuSerialNumber = skuSerialNumber;
	}

	/**
	 * A plain pass-through with no initializer, so it returns null until setDeviceCategory is
	 * called. No range is enforced on the Integer.
	 */
	public Integer getDeviceCategory() {
		return deviceCategory;
	}

	public void setDeviceCategory(Integer deviceCategory) {
		this.deviceCategory = deviceCategory;
	}
}

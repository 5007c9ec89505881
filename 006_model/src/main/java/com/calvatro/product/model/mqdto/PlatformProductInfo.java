/*
 * Holds one product's master data as a mutable bean: private fields, each with a getter and a
 * setter, and no other behaviour. Callers fill it through the setters and read it through the
 * getters. No method checks a value, converts a type or derives one field from another. Each coded
 * field and its text label field are therefore independent, and whoever sets them must keep them
 * in step. Every field starts as null, the Integer flags included, so readers must treat null
 * apart from 0.
 */
package com.calvatro.product.model.mqdto;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * Declares no constructor, so instances come from the default no-argument constructor and get
 * their values only through the setters.
 */
public class PlatformProductInfo {

	/**
	 * 中文名称
	 */
	private String chineseName;
	/**
	 * 商品编码
	 */
	private String code;

	/**
	 * 商品名称
	 */
	private String medicalName;

	/**
	 * 通用名称
	 */
	private String medicalGeneralName;
	/**
	 * 通用名拼音码
	 */
	private String medicalGeneralNamePy;
	/**
	 * 商品规格
	 */
	private String medicalStandard;
	/**
	 * 单位
	 */
	private String saleCalcUnitCode;
	/**
	 * Text label paired with saleCalcUnitCode. setSaleCalcUnitCode leaves it alone, so a changed
	 * unit code keeps the old label until this field is set too.
	 */
	private String saleCalcUnitCodeLabel;
	/**
	 * 类别编码
	 */
	private String categoryCode;
	/**
	 * 品牌编码
	 */
	private String brandCode;
	/**
	 * 厂家名称
	 */
	private String medicalManufacturer;
	/**
	 * 批准文号
	 */
	private String medicalApprovalNumber;
	/**
	 * 商品分类(1 中成药，2日化，3中药饮片， 4医疗器械，5保健食品，6西药租售，7消字号, 9特殊用药[15,35],10其它, 11中药材， 12化学成药，13特殊中药，14化妆品，15医疗器械OTC,16商品机构， 17商品性质)
	 */
	private Integer medicalType;
	/**
	 * Label for medicalType. Nothing here turns the number into text, so when medicalType is 1
	 * this label stays null unless it is set explicitly.
	 */
	private String medicalTypeLabel;
	/**
	 * OTC分类(0-OTC 1-处方药 2-院内专科)
	 */
	private Integer medicalOtcType;
	/**
	 * Label for medicalOtcType, set on its own. A null medicalOtcType can sit beside a non-null
	 * label.
	 */
	private String medicalOtcTypeLabel;
	/**
	 * 剂型(01注射类, 02针剂,03软膏剂, 04丸剂,05水剂类, 06片剂,07洗剂类, 08胶囊剂)
	 */
	private String medicalPotionType;
	/**
	 * Label for medicalPotionType. The listed codes are two-digit strings such as "06", not
	 * numbers, so comparisons must keep the leading zero.
	 */
	private String medicalPotionTypeLabel;
	/**
	 * 医保编码
	 */
	private String medicalCenteredCode;
	/**
	 * 大类编码
	 */
	private String chainCode;
	/**
	 * 厂家简称
	 */
	private String medicalManufacturerAbbv;
	/**
	 * 厂家地址
	 */
	private String medicalManufacturerAddress;
	/**
	 * 厂家电话
	 */
	private String medicalManufacturerPhone;
	/**
	 * 批准文号有效期(yyyy-MM-dd)
	 */
	private String medicalApprovalExpiration;
	/**
	 * 包装条码
	 */
	private String medicalPackageBarcode;
	/**
	 * 大包条码
	 */
	private String medicalCartonBarcode;
	/**
	 * 存储条件
	 */
	private String medicalStorage;
	/**
	 * 禁忌
	 */
	private String medicalTaboos;
	/**
	 * 适用人群
	 */
	private String medicalSuitPopulation;
	/**
	 * 不适用人群
	 */
	private String medicalUnsuitPopulation;
	/**
	 * 执行标准
	 */
	private String medicalExecutionStandard;
	/**
	 * 商品类型(1 普通，2用法赠送，3直接赠送)
	 */
	private Integer medicalProductType;
	/**
	 * Label for medicalProductType. As with the other label fields, no method fills it from the
	 * code.
	 */
	private String medicalProductTypeLabel;
	/**
	 * 症状
	 */
	private String medicalSymptom;
	/**
	 * 疾病
	 */
	private String medicalDisease;
	/**
	 * 条码
	 */
	private String barCode;
	/**
	 * 来源的商品信息ids
	 */
	private String sourceSkuIdJson;
	/**
	 * 外部平台的skuId
	 */
	private String zshSkuId;
	/**
	 * 商品来源
	 */
	private Integer source;
	/**
	 * 商品禁售范围id
	 */
	private String prodscopenoId;
	/**
	 * 商品禁售范围描述
	 */
	private String prodscopenoDescribe;

	/**
	 * 主数据spuid
	 */
	private Long spuId;
	/**
	 * Integer with no range stated or checked here; it is null when never set.
	 */
	private Integer nmpaStatus;

	/**
	 * 主商品标记是否被删除,1是0否(社区隐藏,营销删除)
	 */
	private Integer bpIsDeleted;

	/**
	 * 重复sku的skuIds
	 */
	private String duplicateSku;

	/**
	 * 疫情管控（0否 1是）
	 */
	@ApiModelProperty("疫情管控（0否 1是）")
	private Integer yiqingFlag;

	/**
	 * 是否医保（0 否 (默认),1 是）
	 */
	@ApiModelProperty("是否医保（0 否 (默认),1 是")
	private Integer healthcareFlag;

	/**
	 * 医保药品代码
	 */
	@ApiModelProperty(value = "医保药品代码")
	private String healthcareCode;

	/**
	 * 医保甲乙类别
	 */
	@ApiModelProperty(value = "医保甲乙类别")
	private String healthcareType;

	/**
	 * 医保备注
	 */
	@ApiModelProperty(value = "医保备注")
	private String healthcareRemark;
	/**
	 * 保健功能
	 */
	private String healthFunction;
	/**
	 * 用法用量
	 */
	private String usageMethod;
	/**
	 * 批准文号有效期
	 */
	private Date approvalNumberValidityPeriod;

	/**
	 * 上市许可持有人名称
	 */
	private String mah;

	/**
	 * 是否为麻精(10否,20是)
	 */
	private Integer isAnaleptic;

	/**
	 * 存储条件
	 */
	private String storageCondition;

	/**
	 * 商品分类大
	 */
	private String skuCommodityBig;

	/**
	 * 商品分类中
	 */
	private String skuCommodityMedium;

	/**
	 * 商品分类小
	 */
	private String skuCommoditySmall;

	/**
	 * 特殊药品管理
	 */
	private String managementOfSpecialDrug;
	/**
	 * erp云端关联的一级分类
	 */
	private String commodityTypeLevel1Erp;
	/**
	 * erp关联的一级分类对应二级分类
	 */
	private String commodityTypeLevel2Erp;
	/**
	 * erp关联的一级分类对应三级分类
	 */
	private String commodityTypeLevel3Erp;
	/**
	 * 是否禁售（0否 1是）
	 */
	private Integer forbidSaleFlag;

	/**
	 * 常用名称
	 */
	private String drugName;


	/**
	 * 更新时间
	 */
	private Date updateTime;

	/**
	 * Returns null on a new instance, because this class never assigns the 0 default named in the
	 * field comment.
	 */
	public Integer getHealthcareFlag() {
		return healthcareFlag;
	}

	/**
	 * Stores any Integer without checking that it is 0 or 1.
	 */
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

	public Integer getYiqingFlag() {
		return yiqingFlag;
	}

	public void setYiqingFlag(Integer yiqingFlag) {
		this.yiqingFlag = yiqingFlag;
	}

	/**
	 * Per the field comment, 1 means deleted and 0 means not deleted. The value is null when it
	 * was never set.
	 */
	public Integer getBpIsDeleted() {
		return bpIsDeleted;
	}

	public void setBpIsDeleted(Integer bpIsDeleted) {
		this.bpIsDeleted = bpIsDeleted;
	}

	/**
	 * The value is a boxed Long, so a caller that unboxes it to long gets a NullPointerException
	 * when spuId was never set.
	 */
	public Long getSpuId() {
		return spuId;
	}

	public void setSpuId(Long spuId) {
		this.spuId = spuId;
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

	public String getMedicalGeneralNamePy() {
		return medicalGeneralNamePy;
	}

	public void setMedicalGeneralNamePy(String medicalGeneralNamePy) {
		this.medicalGeneralNamePy = medicalGeneralNamePy;
	}

	public String getMedicalStandard() {
		return medicalStandard;
	}

	public void setMedicalStandard(String medicalStandard) {
		this.medicalStandard = medicalStandard;
	}

	/**
	 * Changing the unit code here leaves saleCalcUnitCodeLabel unchanged.
	 */
	public String getSaleCalcUnitCode() {
		return saleCalcUnitCode;
	}

	public void setSaleCalcUnitCode(String saleCalcUnitCode) {
		this.saleCalcUnitCode = saleCalcUnitCode;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public String getMedicalManufacturer() {
		return medicalManufacturer;
	}

	public void setMedicalManufacturer(String medicalManufacturer) {
		this.medicalManufacturer = medicalManufacturer;
	}

	public String getMedicalApprovalNumber() {
		return medicalApprovalNumber;
	}

	public void setMedicalApprovalNumber(String medicalApprovalNumber) {
		this.medicalApprovalNumber = medicalApprovalNumber;
	}

	public Integer getMedicalType() {
		return medicalType;
	}

	/**
	 * Accepts any Integer, including values outside the listed categories. It neither checks the
	 * value nor updates medicalTypeLabel.
	 */
	public void setMedicalType(Integer medicalType) {
		this.medicalType = medicalType;
	}

	public Integer getMedicalOtcType() {
		return medicalOtcType;
	}

	/**
	 * OTC code 0 is a real value, so callers must not read 0 as unset; only null means absent.
	 */
	public void setMedicalOtcType(Integer medicalOtcType) {
		this.medicalOtcType = medicalOtcType;
	}

	public String getMedicalPotionType() {
		return medicalPotionType;
	}

	/**
	 * Stored exactly as given, so "6" and "06" are different values here.
	 */
	public void setMedicalPotionType(String medicalPotionType) {
		this.medicalPotionType = medicalPotionType;
	}

	/**
	 * Independent of healthcareCode; nothing keeps the two codes in agreement.
	 */
	public String getMedicalCenteredCode() {
		return medicalCenteredCode;
	}

	public void setMedicalCenteredCode(String medicalCenteredCode) {
		this.medicalCenteredCode = medicalCenteredCode;
	}

	public String getChainCode() {
		return chainCode;
	}

	public void setChainCode(String chainCode) {
		this.chainCode = chainCode;
	}

	public String getMedicalManufacturerAbbv() {
		return medicalManufacturerAbbv;
	}

	public void setMedicalManufacturerAbbv(String medicalManufacturerAbbv) {
		this.medicalManufacturerAbbv = medicalManufacturerAbbv;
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

	/**
	 * A String expected in yyyy-MM-dd form but never parsed, so a malformed date is stored without
	 * notice. approvalNumberValidityPeriod holds a separate Date, and nothing keeps the two fields
	 * in step.
	 */
	public String getMedicalApprovalExpiration() {
		return medicalApprovalExpiration;
	}

	public void setMedicalApprovalExpiration(String medicalApprovalExpiration) {
		this.medicalApprovalExpiration = medicalApprovalExpiration;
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

	public String getMedicalStorage() {
		return medicalStorage;
	}

	public void setMedicalStorage(String medicalStorage) {
		this.medicalStorage = medicalStorage;
	}

	public String getMedicalTaboos() {
		return medicalTaboos;
	}

	public void setMedicalTaboos(String medicalTaboos) {
		this.medicalTaboos = medicalTaboos;
	}

	public String getMedicalSuitPopulation() {
		return medicalSuitPopulation;
	}

	public void setMedicalSuitPopulation(String medicalSuitPopulation) {
		this.medicalSuitPopulation = medicalSuitPopulation;
	}

	public String getMedicalUnsuitPopulation() {
		return medicalUnsuitPopulation;
	}

	public void setMedicalUnsuitPopulation(String medicalUnsuitPopulation) {
		this.medicalUnsuitPopulation = medicalUnsuitPopulation;
	}

	public String getMedicalExecutionStandard() {
		return medicalExecutionStandard;
	}

	public void setMedicalExecutionStandard(String medicalExecutionStandard) {
		this.medicalExecutionStandard = medicalExecutionStandard;
	}

	public Integer getMedicalProductType() {
		return medicalProductType;
	}

	/**
	 * Stored without a range check and without updating medicalProductTypeLabel.
	 */
	public void setMedicalProductType(Integer medicalProductType) {
		this.medicalProductType = medicalProductType;
	}

	public String getMedicalSymptom() {
		return medicalSymptom;
	}

	public void setMedicalSymptom(String medicalSymptom) {
		this.medicalSymptom = medicalSymptom;
	}

	public String getMedicalDisease() {
		return medicalDisease;
	}

	public void setMedicalDisease(String medicalDisease) {
		this.medicalDisease = medicalDisease;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	/**
	 * Returns the raw JSON text. This class never parses it, so malformed JSON passes through
	 * unchanged.
	 */
	public String getSourceSkuIdJson() {
		return sourceSkuIdJson;
	}

	public void setSourceSkuIdJson(String sourceSkuIdJson) {
		this.sourceSkuIdJson = sourceSkuIdJson;
	}

	public String getZshSkuId() {
		return zshSkuId;
	}

	public void setZshSkuId(String zshSkuId) {
		this.zshSkuId = zshSkuId;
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

	public String getMedicalPotionTypeLabel() {
		return medicalPotionTypeLabel;
	}

	public void setMedicalPotionTypeLabel(String medicalPotionTypeLabel) {
		this.medicalPotionTypeLabel = medicalPotionTypeLabel;
	}

	public String getMedicalTypeLabel() {
		return medicalTypeLabel;
	}

	public void setMedicalTypeLabel(String medicalTypeLabel) {
		this.medicalTypeLabel = medicalTypeLabel;
	}

	public String getMedicalOtcTypeLabel() {
		return medicalOtcTypeLabel;
	}

	public void setMedicalOtcTypeLabel(String medicalOtcTypeLabel) {
		this.medicalOtcTypeLabel = medicalOtcTypeLabel;
	}

	public String getMedicalProductTypeLabel() {
		return medicalProductTypeLabel;
	}

	public void setMedicalProductTypeLabel(String medicalProductTypeLabel) {
		this.medicalProductTypeLabel = medicalProductTypeLabel;
	}

	public String getSaleCalcUnitCodeLabel() {
		return saleCalcUnitCodeLabel;
	}

	public void setSaleCalcUnitCodeLabel(String saleCalcUnitCodeLabel) {
		this.saleCalcUnitCodeLabel = saleCalcUnitCodeLabel;
	}
	public Integer getNmpaStatus() {
		return nmpaStatus;
	}

	public void setNmpaStatus(Integer nmpaStatus) {
		this.nmpaStatus = nmpaStatus;
	}
	/**
	 * Holds several skuIds packed into one String; callers must split it themselves.
	 */
	public String getDuplicateSku() {
		return duplicateSku;
	}

	public void setDuplicateSku(String duplicateSku) {
		this.duplicateSku = duplicateSku;
	}
	/**
	 * Returns the stored Date object itself, not a copy, so a caller that mutates it changes this
	 * instance.
	 */
	public Date getApprovalNumberValidityPeriod() {
		return approvalNumberValidityPeriod;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that Date show up here as well.
	 */
	public void setApprovalNumberValidityPeriod(Date approvalNumberValidityPeriod) {
		this.approvalNumberValidityPeriod = approvalNumberValidityPeriod;
	}

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public String getMah() {
		return mah;
	}

	public void setMah(String mah) {
		this.mah = mah;
	}

	/**
	 * Uses 10 and 20 rather than 0 and 1 like the other flags, so a check against 1 never matches.
	 */
	public Integer getIsAnaleptic() {
		return isAnaleptic;
	}

	public void setIsAnaleptic(Integer isAnaleptic) {
		this.isAnaleptic = isAnaleptic;
	}

	/**
	 * Separate from medicalStorage; the two storage fields are set and read independently.
	 */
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


	/**
	 * First of three category levels. Nothing checks that the level 2 and level 3 values belong
	 * under this level 1 value.
	 */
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
	 * Returns the stored Date reference; no copy is made.
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getDrugName() {
		return drugName;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public Integer getForbidSaleFlag() {
		return forbidSaleFlag;
	}

	/**
	 * Stored as given; nothing in this class blocks a sale or reacts to the value.
	 */
	public void setForbidSaleFlag(Integer forbidSaleFlag) {
		this.forbidSaleFlag = forbidSaleFlag;
	}

}

/*
 * Carries one product record, with identity, category, size and weight, invoice, supplier, batch
 * and many pharmaceutical and healthcare attributes, as a mutable bean that JSON mappers and
 * Swagger documentation read through its getters and setters. Most accessors read or write their
 * own field. The exceptions are these: setChineseName trims its input and ignores blank input; the
 * medicalApproveDateStr and medicalUpdateDateStr pairs convert to and from Date through
 * DateFormat; the medicalApprovalExpirationStr pair aliases medicalApprovalExpiration; and
 * getIsSupportedBatchStrategy derives its flag from batchStrategyId. The class-level Jackson
 * setting skips unknown incoming JSON properties instead of failing, and the id accessors fulfil
 * IBaseId<Long>. Each instance holds its own state.
 */
package com.calvatro.product.model.vo;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.db.annotation.Transient;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.product.model.common.ProjectExtVO;
import com.calvatro.util.date.DateFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 商品基本信息表
 *
 */
@ApiModel("商品基本信息表VO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductInfoVO extends ProjectExtVO implements IBaseId<Long> {

	/** PK */
	private Long id;

	//商品spuId
	private Long spuId;
	/**
	 * Boxed Integer, like most flags and codes in this class, so an unset value stays null rather
	 * than 0; any caller that unboxes it into an int must handle null first or get a
	 * NullPointerException.
	 */
	private Integer bpIsDeleted;
	/**
	 * Plain text that is never parsed, split or checked here; it is written and read only through
	 * its own accessor pair near the end of the class.
	 */
	private String duplicateSku;


	/**
	 * Volume is stored on its own and is not derived from the three dimensions below: for a 10 x
	 * 20 x 5 item the field holds whatever was set, not 1000, so a caller that changes a dimension
	 * must update the volume itself.
	 */
	@ApiModelProperty("体积(cm^3)")
	private BigDecimal merchantProdVolume;

	/**
	 * Shelf life is a String while returnDays, replacementDays and guaranteeDays are Integer, so
	 * no numeric check or day arithmetic happens on it here and any caller comparing days must
	 * parse it first.
	 */
	@ApiModelProperty("保质期天数")
	private String shelflifeDays;

	@ApiModelProperty("包退天数")
	private Integer returnDays;

	@ApiModelProperty("商品英文名称")
	private String englishName;

	@ApiModelProperty("商家后台类目外键表IDcategory表id")
	private Long merchantCategoryId;

	/**
	 * Weights and dimensions use BigDecimal, so a value such as 12.5 g keeps its exact decimal
	 * digits and does not pick up binary floating-point rounding.
	 */
	@ApiModelProperty("商品毛重(g)")
	private BigDecimal grossWeight;

	@ApiModelProperty("副标题(商家自定义名称)")
	private String subtitle;

	@ApiModelProperty("货号")
	private String artNo;

	@ApiModelProperty("包换天数")
	private Integer replacementDays;

	/**
	 * Upper end of a weight range whose lower end is netWeightStart; the class does not enforce
	 * netWeightStart <= netWeight, so a reversed pair such as 500 and 300 is stored as given.
	 */
	@ApiModelProperty("商品最大净重(g)")
	private BigDecimal netWeight;

	@ApiModelProperty("商品最小净重(g)")
	private BigDecimal netWeightStart;

	@ApiModelProperty("备注")
	private String remark;

	@ApiModelProperty("长度(cm)")
	private BigDecimal merchantProdLength;

	@ApiModelProperty("高度(cm)")
	private BigDecimal merchantProdHeight;

	/**
	 * The code list lives only in the Swagger label, which documents the API and validates
	 * nothing, so an unlisted value such as 8 is stored and returned unchanged.
	 */
	@ApiModelProperty("商品类型:1-常规商品;2卡券;3海购;4赠品;10实体卡;11虚拟卡;20券;5生鲜产品;6增值服务;7其他;21积分商品;31-称重商品;32-餐饮商品;)")
	private Integer type;

	/**
	 * Written only by the trimming setter further down, so after any setter call the field is
	 * either still null or a non-blank string with no leading or trailing spaces.
	 */
	@ApiModelProperty("商品标题")
	private String chineseName;

	@ApiModelProperty("保修天数")
	private Integer guaranteeDays;

	@ApiModelProperty("宽度(cm)")
	private BigDecimal merchantProdWidth;

	@ApiModelProperty("销售计量单位主键id")
	private Long saleCalcUnitId;

	/**
	 * categoryId and backCategoryId are independent keys, each with its own code and full-path
	 * field below; nothing here checks that an id, its code and its path refer to the same
	 * category.
	 */
	@ApiModelProperty("类目表外键")
	private Long categoryId;
	@ApiModelProperty("后台类目ID")
	private Long backCategoryId;

	/**
	 * Category code is stored beside categoryId rather than looked up from it, so the two can
	 * disagree if only one is updated.
	 */
	@ApiModelProperty("运营类目表代码")
	private String categoryCode;

	@ApiModelProperty("后台类目表代码")
	private String backCategoryCode;

	@ApiModelProperty("品牌Id")
	private Long brandId;

	@ApiModelProperty("品牌名称")
	private String brandName;

	@ApiModelProperty("仓库类型:0-有实体仓;1-无实体仓;")
	private Integer warehouseType;

	@ApiModelProperty("副标题(二语言)")
	private String subtitleLan2;

	@ApiModelProperty("用途类型:0-成品;1-原料;")
	private Integer useType;

	@ApiModelProperty("加工类型:0-无需加工;1-先加工;2-后加工;")
	private Integer machiningType;

	@ApiModelProperty("组合商品类型:0-固定组合;1-可选组合;")
	private Integer combineType;

	@ApiModelProperty("产地")
	private String placeOriginName;

	@ApiModelProperty("快捷码,用于快速搜索商品")
	private String fastCode;

	@ApiModelProperty("商品型号")
	private Long mpModel;

	/**
	 * The path arrives as one prebuilt string; this class neither builds it from categoryId nor
	 * splits or validates it.
	 */
	@ApiModelProperty("类目id全路径(根类目-一级类目-...)")
	private String categoryFullIdPath;

	@ApiModelProperty("后台类目全路径(根类目-一级类目-...)")
	private String backCategoryFullIdPath;

	/**
	 * This field and the four that follow carry the Transient marker from the project's db
	 * annotations, setting them apart from the other fields of the class.
	 */
	@Transient
	@ApiModelProperty("主计量单位Id")
	private Long mainUnitId;

	@Transient
	@ApiModelProperty("主计量单位名称")
	private String mainUnitName;

	@Transient
	@ApiModelProperty("主计量单位编码")
	private String mainUnitCode;

	/**
	 * conversionRate and conversionValue are two separate fields; neither is computed from the
	 * other here, so a caller changing one must set the other itself.
	 */
	@Transient
	@ApiModelProperty("转换率")
	private BigDecimal conversionRate;
	@Transient
	@ApiModelProperty("转换率实际值")
	private BigDecimal conversionValue;

	@ApiModelProperty("是否可用:默认0否;1是")
	@JsonIgnore
	private Integer isAvailable;

	/**
	 * Ignored by Jackson for the same reason as isAvailable, so a client can neither see nor
	 * supply the version number through Jackson JSON.
	 */
	@ApiModelProperty("版本")
	@JsonIgnore
	private Integer versionNo;

	/**
	 * Also hidden from Jackson in both directions; server code must set the company id, because a
	 * companyId in a Jackson request body is dropped.
	 */
	@ApiModelProperty("companyId")
	@JsonIgnore
	private Long companyId;

	/**
	 * Plain java.util.Date with no format annotation, so its JSON form is whatever the serializer
	 * in use produces by default.
	 */
	@ApiModelProperty("创建时间-应用操作时间")
	private Date createTime;

	@ApiModelProperty("最后修改时间")
	private Date updateTime;

	/* 发票信息 */
	@ApiModelProperty("是否支持发票")
	private Integer isInvoice;

	/**
	 * The three invoice flags are stored independently; no check here keeps isForceInvoice or
	 * isVatInvoice in line with isInvoice.
	 */
	@ApiModelProperty("是否强制发票")
	private Integer isForceInvoice;

	@ApiModelProperty("是否可开增值税发票")
	private Integer isVatInvoice;

	/**
	 * expiryDateType, expiryDateValue and expiryDateUnit form one setting that callers interpret
	 * together; each is stored as set, and no end date is calculated from them in this class.
	 */
	@ApiModelProperty("购买后有效期类型")
	private Integer expiryDateType;

	@ApiModelProperty("购买后有效期值")
	private Integer expiryDateValue;

	@ApiModelProperty("购买后有效期单位")
	private Integer expiryDateUnit;

	/**
	 * Face value is BigDecimal, so an amount such as 49.90 keeps both decimal places exactly.
	 */
	@ApiModelProperty("面值")
	private BigDecimal faceValue;

	private Integer isInnerSupplier;

	private String supplierCode;

	private Long supplierId;

	private String supplierName;

	private String taxCode;

	/**
	 * Drives getIsSupportedBatchStrategy: a non-null id makes that getter report 1, a null id
	 * makes it report 0.
	 */
	private Long batchStrategyId;

	/**
	 * Holds the last value getIsSupportedBatchStrategy derived; anything stored here through its
	 * setter is replaced the next time that getter runs.
	 */
	private Integer isSupportedBatchStrategy;

	private Integer outboundStrategy;

	@ApiModelProperty("商品名称")
	private String medicalName;

	@ApiModelProperty("医药通用名")
	private String medicalGeneralName;

	@ApiModelProperty("汉语拼音")
	private String medicalGeneralNamePy;

	@ApiModelProperty("医药剂型")
	private String medicalPotionType;

	@ApiModelProperty("医药药品本位码")
	private String medicalCenteredCode;

	/**
	 * Codes per the label; nothing in this class maps them to text or rejects a number outside the
	 * listed ones.
	 */
	@ApiModelProperty("医药药品类型（1=处方药;2=OTC甲类;3=OTC乙类;4=其他;5=OTC甲类双跨;6=OTC乙类双跨）")
	private Integer medicalType;

	/**
	 * 0 and 1 per the label, stored as given; null means the attribute was not set, which is
	 * different from 0.
	 */
	@ApiModelProperty("药处方药属性（0单轨处方药 1双轨处方药）")
	private Integer medicalOtcType;

	@ApiModelProperty("医药生产厂家")
	private String medicalManufacturer;

	@ApiModelProperty("医药生产厂家简称")
	private String medicalManufacturerAbbv;

	@ApiModelProperty("生产企业地址")
	private String medicalManufacturerAddress;

	@ApiModelProperty("生产企业电话号码")
	private String medicalManufacturerPhone;

	@ApiModelProperty("医药中包装条码")
	private String medicalPackageBarcode;

	@ApiModelProperty("医药大包装条码")
	private String medicalCartonBarcode;

	@ApiModelProperty("医药批准文号")
	private String medicalApprovalNumber;

	@ApiModelProperty("医药批准文号有效期")
	private String medicalApprovalExpiration;

	@ApiModelProperty("医药有效期")
	private String medicalExpiration;

	@ApiModelProperty("医药适用症，主治功能")
	private String medicalTargetDisease;

	@ApiModelProperty("医药成分")
	private String medicalComponents;

	@ApiModelProperty("医药贮藏")
	private String medicalStorage;

	@ApiModelProperty("医药性状")
	private String medicalTraits;

	@ApiModelProperty("疾病")
	private String medicalDisease;

	/**
	 * Structured list form kept beside the plain medicalDisease string and the synMedicalDisease
	 * text; none of the three is copied into another here, so each caller fills the form it needs.
	 */
	@ApiModelProperty("疾病")
	private List<Map<String,String>> medicalDiseases;

	/**
	 * Same arrangement as the disease fields: the list, the medicalSymptom string and
	 * synMedicalSymptom are kept separately and never synchronised by this class.
	 */
	@ApiModelProperty("症状")
	private List<Map<String,String>> medicalSymptoms;

	@ApiModelProperty("症状")
	private String medicalSymptom;

	@ApiModelProperty("医药包装")
	private String medicalPackage;

	@ApiModelProperty("医药规格")
	private String medicalStandard;

	@ApiModelProperty("作用类别")
	private String categoryOfAction;

	@ApiModelProperty("医药孕妇及哺乳期妇女用药")
	private String medicalPregnant;

	@ApiModelProperty("医药儿童用药")
	private String medicalChild;

	@ApiModelProperty("医药用法用量")
	private String medicalUsageNote;

	@ApiModelProperty("医药老年用药")
	private String medicalOldAge;

	@ApiModelProperty("医药不良反应")
	private String medicalSideEffects;

	@ApiModelProperty("医药临床试验")
	private String medicalClinicalTrials;

	@ApiModelProperty("医药禁忌症")
	private String medicalTaboos;

	@ApiModelProperty("医药药物过量")
	private String medicalExcessiveAmount;

	@ApiModelProperty("医药注意事项")
	private String medicalNotes;

	@ApiModelProperty("医药药理毒理")
	private String medicalToxicology;

	@ApiModelProperty("医药适宜人群")
	private String medicalSuitPopulation;

	@ApiModelProperty("医药药代动力学")
	private String medicalDynamics;

	@ApiModelProperty("医药不适宜人群")
	private String medicalUnsuitPopulation;

	@ApiModelProperty("医药特殊人群用药")
	private String medicalExceptionalPopulation;

	@ApiModelProperty("医药执行标准")
	private String medicalExecutionStandard;

	@ApiModelProperty("医药药物相互作用")
	private String medicalMutualEffects;

	/**
	 * One Date serves both the plain accessors and the medicalApproveDateStr accessors, so writing
	 * either view replaces the same stored value.
	 */
	@ApiModelProperty("医药核准日期")
	private Date medicalApproveDate;

	@ApiModelProperty("医药药理作用")
	private String medicalEffects;

	/**
	 * Shares its storage with the medicalUpdateDateStr accessors in the same way as
	 * medicalApproveDate.
	 */
	@ApiModelProperty("医药修改日期")
	private Date medicalUpdateDate;

	/**
	 * Medical yes/no flags per their labels (0 no, 1 yes); a null means not set and is not treated
	 * as 0 anywhere in this class.
	 */
	@ApiModelProperty("医药是否麻黄碱（0否 1是）")
	private Integer medicalEphedrine;

	@ApiModelProperty("医药是否抗生素（0否 1是）")
	private Integer medicalAntibiotics;

	@ApiModelProperty("医药是否打胎（0否 1是）")
	private Integer medicalAbortion;

	@ApiModelProperty("医药是否医保（0否 1是）")
	private Integer medicalMedicare;

	/**
	 * Stored as text with no format checked, so any registration number string is kept verbatim.
	 */
	@ApiModelProperty("医药注册证号")
	private String registrationNo;

	@ApiModelProperty("疫情管控（0否 1是）")
	private Integer yiqingFlag;

	/**
	 * healthcareFlag and medicalMedicare are separate fields; no code here copies one into the
	 * other, so they can hold different values.
	 */
	@ApiModelProperty("是否医保（0 否 (默认),1 是")
	private Integer healthcareFlag;

	@ApiModelProperty("医保药品代码")
	private String healthcareCode;

	@ApiModelProperty("医保甲乙类别")
	private String healthcareType;

	@ApiModelProperty("医保备注")
	private String healthcareRemark;

	private String healthFunction;

	private String usageMethod;

	@JSONField(format="yyyy-MM-dd")
	private Date approvalNumberValidityPeriod;
	private String barcode;
	private String mah;
	/**
	 * Boxed flag stored as given; null stays distinct from 0.
	 */
	private Integer isAnaleptic;

	private String storageCondition;

	/**
	 * Three-level commodity grouping kept as three separate strings (big, medium, small); no code
	 * here checks that the levels fit together.
	 */
	private String skuCommodityBig;

	private String skuCommodityMedium;

	private String skuCommoditySmall;

	private String managementOfSpecialDrug;

	/**
	 * Three ERP type levels held as independent strings, stored and returned unchanged.
	 */
	private String commodityTypeLevel1Erp;

	private String commodityTypeLevel2Erp;

	private String commodityTypeLevel3Erp;

	/**
	 * Pairs with giftOriginalId: the flag and the original id are set independently, so the id may
	 * be present while isGift is 0 or null.
	 */
	private Integer isGift;

	private Long giftOriginalId;

	/**
	 * Pairs with dismountOriginalId in the same way as isGift with giftOriginalId; nothing here
	 * keeps them consistent.
	 */
	private Integer isDismount;

	private Long dismountOriginalId;

	//禁售标识
	private Integer forbidSaleFlag;

	private String drugName;

	/**
	 * Stored as given; this class does not check its format or length.
	 */
	@ApiModelProperty("药品标识码")
	private String drugIdentificationCode;
	//商品标识Start
	private Integer deviceCategory;

	/**
	 * Reads a field declared a few lines below; Java lets a method use a field declared later in
	 * the class, so where the field sits has no effect.
	 */
	public String getBussinessTag() {
		return bussinessTag;
	}

	public void setBussinessTag(String bussinessTag) {
		this.bussinessTag = bussinessTag;
	}

	/**
	 * Kept as a String although the label lists numeric codes, so readers compare text such as
	 * "1"; the meaning of 0 exists only in the label and no logic here clears other tags.
	 */
	@ApiModelProperty("业务标签(1=O2O，2=万店，0=取消所有标记)")
	private String bussinessTag;
	//商品标识End

	public Integer getIsGift() {
		return isGift;
	}

	public void setIsGift(Integer isGift) {
		this.isGift = isGift;
	}

	public Long getGiftOriginalId() {
		return giftOriginalId;
	}

	public void setGiftOriginalId(Long giftOriginalId) {
		this.giftOriginalId = giftOriginalId;
	}

	public Integer getIsDismount() {
		return isDismount;
	}

	public void setIsDismount(Integer isDismount) {
		this.isDismount = isDismount;
	}

	public Long getDismountOriginalId() {
		return dismountOriginalId;
	}

	public void setDismountOriginalId(Long dismountOriginalId) {
		this.dismountOriginalId = dismountOriginalId;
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

	/**
	 * Accessor for a field declared just below it; the declaration order does not change
	 * behaviour.
	 */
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

	@ApiModelProperty("购买后有效期单位")
	private Integer canReturnTime;

	/**
	 * Boxed flag stored as given, with null meaning not set.
	 */
	@ApiModelProperty("过期是否可退")
	private Integer overIsCanReturn;

	/**
	 * A String identifier held separately from the numeric id returned by getId; the two are never
	 * linked in this class.
	 */
	@ApiModelProperty("主数据id")
	private String code;

	/**
	 * Text as received, kept apart from medicalDisease and medicalDiseases; nothing here merges or
	 * parses it.
	 */
	@ApiModelProperty("主数据下发的疾病")
	private String synMedicalDisease;

	@ApiModelProperty("主数据下发的症状")
	private String synMedicalSymptom;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSynMedicalDisease() {
		return synMedicalDisease;
	}

	public void setSynMedicalDisease(String synMedicalDisease) {
		this.synMedicalDisease = synMedicalDisease;
	}

	public String getSynMedicalSymptom() {
		return synMedicalSymptom;
	}

	public void setSynMedicalSymptom(String synMedicalSymptom) {
		this.synMedicalSymptom = synMedicalSymptom;
	}

	/**
	 * Free text stored and returned unchanged by its accessor pair.
	 */
	private String highRiskPrompt;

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

	public Integer getBpIsDeleted() {
		return bpIsDeleted;
	}

	public void setBpIsDeleted(Integer bpIsDeleted) {
		this.bpIsDeleted = bpIsDeleted;
	}
	/**
	 * The dosage unit and dosage rule text are stored independently as strings and not interpreted
	 * here.
	 */
	@ApiModelProperty("最小给药单位")
	private String minimumDosageUnit;

	@ApiModelProperty("计量规则")
	private String dosageRules;

	public String getMinimumDosageUnit() {
		return minimumDosageUnit;
	}

	public void setMinimumDosageUnit(String minimumDosageUnit) {
		this.minimumDosageUnit = minimumDosageUnit;
	}

	public String getDosageRules() {
		return dosageRules;
	}

	public void setDosageRules(String dosageRules) {
		this.dosageRules = dosageRules;
	}


	/**
	 * medicalProductType and medicalProductTypeStr are independent: setting the code does not fill
	 * the text, so callers that expect matching values must set both.
	 */
	@ApiModelProperty("医药商品类型:(0-中西成药，1=中药，2-器械，3-保健食品，4-食品百货，5-化妆品，6消毒用品，7-进口其他，8-原料药)")
	private Integer medicalProductType;

	@ApiModelProperty("医药商品类型")
	private String medicalProductTypeStr;

	public Integer getMedicalProductType() {
		return medicalProductType;
	}

	public void setMedicalProductType(Integer medicalProductType) {
		this.medicalProductType = medicalProductType;
	}

	public String getMedicalProductTypeStr() {
		return medicalProductTypeStr;
	}

	public void setMedicalProductTypeStr(String medicalProductTypeStr) {
		this.medicalProductTypeStr = medicalProductTypeStr;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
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

	public Integer getIsLarge() {
		return isLarge;
	}

	public void setIsLarge(Integer isLarge) {
		this.isLarge = isLarge;
	}

	public Integer getSkuType() {
		return skuType;
	}

	public void setSkuType(Integer skuType) {
		this.skuType = skuType;
	}

	public Integer getIsVirtual() {
		return isVirtual;
	}

	public void setIsVirtual(Integer isVirtual) {
		this.isVirtual = isVirtual;
	}

	public String getRegistrationNo() {
		return registrationNo;
	}

	public void setRegistrationNo(String registrationNo) {
		this.registrationNo = registrationNo;
	}

	/**
	 * Stored as given; nothing here trims it or splits it into words.
	 */
	private String keyWord;

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	/**
	 * These three flags are declared after their accessors, which Java permits; each is a boxed
	 * Integer that may be null.
	 */
	private Integer isVirtual;
	private Integer skuType;
	private Integer isLarge;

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
	public void setMerchantProdVolume(BigDecimal merchantProdVolume) {
		this.merchantProdVolume = merchantProdVolume;
	}

	public BigDecimal getMerchantProdVolume() {
		return merchantProdVolume;
	}

	public void setShelflifeDays(String shelflifeDays) {
		this.shelflifeDays = shelflifeDays;
	}

	public String getShelflifeDays() {
		return shelflifeDays;
	}

	public void setReturnDays(Integer returnDays) {
		this.returnDays = returnDays;
	}

	public Integer getReturnDays() {
		return returnDays;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setMerchantCategoryId(Long merchantCategoryId) {
		this.merchantCategoryId = merchantCategoryId;
	}

	public Long getMerchantCategoryId() {
		return merchantCategoryId;
	}

	public void setGrossWeight(BigDecimal grossWeight) {
		this.grossWeight = grossWeight;
	}

	public BigDecimal getGrossWeight() {
		return grossWeight;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setArtNo(String artNo) {
		this.artNo = artNo;
	}

	public String getArtNo() {
		return artNo;
	}

	public void setReplacementDays(Integer replacementDays) {
		this.replacementDays = replacementDays;
	}

	public Integer getReplacementDays() {
		return replacementDays;
	}

	public void setNetWeight(BigDecimal netWeight) {
		this.netWeight = netWeight;
	}

	public BigDecimal getNetWeight() {
		return netWeight;
	}

	public void setNetWeightStart(BigDecimal netWeightStart) {
		this.netWeightStart = netWeightStart;
	}

	public BigDecimal getNetWeightStart() {
		return netWeightStart;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setMerchantProdLength(BigDecimal merchantProdLength) {
		this.merchantProdLength = merchantProdLength;
	}

	public BigDecimal getMerchantProdLength() {
		return merchantProdLength;
	}

	public void setMerchantProdHeight(BigDecimal merchantProdHeight) {
		this.merchantProdHeight = merchantProdHeight;
	}

	public BigDecimal getMerchantProdHeight() {
		return merchantProdHeight;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getType() {
		return type;
	}

	public void setChineseName(String chineseName) {
		// A null or blank argument such as "   " is ignored and the previous name stays, so this
		// setter cannot clear the field; "  Cold Syrup  " is stored as "Cold Syrup".
		if(StringUtils.isNotBlank(chineseName)) this.chineseName = chineseName.trim();
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setGuaranteeDays(Integer guaranteeDays) {
		this.guaranteeDays = guaranteeDays;
	}

	public Integer getGuaranteeDays() {
		return guaranteeDays;
	}

	public void setMerchantProdWidth(BigDecimal merchantProdWidth) {
		this.merchantProdWidth = merchantProdWidth;
	}

	public BigDecimal getMerchantProdWidth() {
		return merchantProdWidth;
	}

	public void setSaleCalcUnitId(Long saleCalcUnitId) {
		this.saleCalcUnitId = saleCalcUnitId;
	}

	public Long getSaleCalcUnitId() {
		return saleCalcUnitId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	public Long getBrandId() {
		return brandId;
	}

	public void setWarehouseType(Integer warehouseType) {
		this.warehouseType = warehouseType;
	}

	public Integer getWarehouseType() {
		return warehouseType;
	}

	public void setSubtitleLan2(String subtitleLan2) {
		this.subtitleLan2 = subtitleLan2;
	}

	public String getSubtitleLan2() {
		return subtitleLan2;
	}

	public void setUseType(Integer useType) {
		this.useType = useType;
	}

	public Integer getUseType() {
		return useType;
	}

	public void setMachiningType(Integer machiningType) {
		this.machiningType = machiningType;
	}

	public Integer getMachiningType() {
		return machiningType;
	}

	public void setCombineType(Integer combineType) {
		this.combineType = combineType;
	}

	public Integer getCombineType() {
		return combineType;
	}

	public void setPlaceOriginName(String placeOriginName) {
		this.placeOriginName = placeOriginName;
	}

	public String getPlaceOriginName() {
		return placeOriginName;
	}

	public void setFastCode(String fastCode) {
		this.fastCode = fastCode;
	}

	public String getFastCode() {
		return fastCode;
	}

	public void setMpModel(Long mpModel) {
		this.mpModel = mpModel;
	}

	public Long getMpModel() {
		return mpModel;
	}

	public void setCategoryFullIdPath(String categoryFullIdPath) {
		this.categoryFullIdPath = categoryFullIdPath;
	}

	public String getCategoryFullIdPath() {
		return categoryFullIdPath;
	}

	public Long getMainUnitId() {
		return mainUnitId;
	}

	public void setMainUnitId(Long mainUnitId) {
		this.mainUnitId = mainUnitId;
	}

	public String getMainUnitName() {
		return mainUnitName;
	}

	public void setMainUnitName(String mainUnitName) {
		this.mainUnitName = mainUnitName;
	}

	public String getMainUnitCode() {
		return mainUnitCode;
	}

	public void setMainUnitCode(String mainUnitCode) {
		this.mainUnitCode = mainUnitCode;
	}

	public BigDecimal getConversionRate() {
		return conversionRate;
	}

	public void setConversionRate(BigDecimal conversionRate) {
		this.conversionRate = conversionRate;
	}

	/**
	 * The public accessors still work in Java code even though Jackson ignores this property
	 * because of the field annotation.
	 */
	public Integer getIsAvailable() {
		return isAvailable;
	}

	public void setIsAvailable(Integer isAvailable) {
		this.isAvailable = isAvailable;
	}

	public Integer getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}

	/**
	 * Fulfils IBaseId<Long>, so code that handles records through that interface reads the primary
	 * key from here.
	 */
	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getIsInvoice() {
		return isInvoice;
	}

	public void setIsInvoice(Integer isInvoice) {
		this.isInvoice = isInvoice;
	}

	public Integer getIsForceInvoice() {
		return isForceInvoice;
	}

	public void setIsForceInvoice(Integer isForceInvoice) {
		this.isForceInvoice = isForceInvoice;
	}

	public Integer getIsVatInvoice() {
		return isVatInvoice;
	}

	public void setIsVatInvoice(Integer isVatInvoice) {
		this.isVatInvoice = isVatInvoice;
	}

	public Integer getExpiryDateType() {
		return expiryDateType;
	}

	public void setExpiryDateType(Integer expiryDateType) {
		this.expiryDateType = expiryDateType;
	}

	public Integer getExpiryDateValue() {
		return expiryDateValue;
	}

	public void setExpiryDateValue(Integer expiryDateValue) {
		this.expiryDateValue = expiryDateValue;
	}

	public Integer getExpiryDateUnit() {
		return expiryDateUnit;
	}

	public void setExpiryDateUnit(Integer expiryDateUnit) {
		this.expiryDateUnit = expiryDateUnit;
	}

	public BigDecimal getFaceValue() {
		return faceValue;
	}

	public void setFaceValue(BigDecimal faceValue) {
		this.faceValue = faceValue;
	}

	public Integer getIsInnerSupplier() {
		return isInnerSupplier;
	}

	public void setIsInnerSupplier(Integer isInnerSupplier) {
		this.isInnerSupplier = isInnerSupplier;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getTaxCode() {
		return taxCode;
	}

	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}

	public Long getBatchStrategyId() {
		return batchStrategyId;
	}

	public void setBatchStrategyId(Long batchStrategyId) {
		this.batchStrategyId = batchStrategyId;
	}

	public Integer getOutboundStrategy() {
		return outboundStrategy;
	}

	public void setOutboundStrategy(Integer outboundStrategy) {
		this.outboundStrategy = outboundStrategy;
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
	 * Alias with no conversion: both this name and medicalApprovalExpiration read the same String,
	 * so bean-based JSON mappers see two properties with one value.
	 */
	public String getMedicalApprovalExpirationStr() {
		return this.medicalApprovalExpiration;
	}

	/**
	 * Writes the shared field, so whichever of the two setters runs last decides the stored text.
	 */
	public void setMedicalApprovalExpirationStr(String medicalApprovalExpirationStr) {
		this.medicalApprovalExpiration = medicalApprovalExpirationStr;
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

	public String getMedicalStandard() {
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

	public Date getMedicalApproveDate() {
		return medicalApproveDate;
	}

	public void setMedicalApproveDate(Date medicalApproveDate) {
		this.medicalApproveDate = medicalApproveDate;
	}

	/**
	 * Returns null for an unset date instead of calling the formatter; otherwise it renders the
	 * date through the DateFormat.DATE_DASH_TIME_COLON pattern.
	 */
	public String getMedicalApproveDateStr() {
		return medicalApproveDate == null ? null : DateFormat.DATE_DASH_TIME_COLON.format(medicalApproveDate);
	}

	/**
	 * Null or blank text such as "  " clears the date to null; any other text is passed to
	 * DateFormat.tryParse and whatever that returns is stored.
	 */
	public void setMedicalApproveDateStr(String medicalApproveDateStr) {
		this.medicalApproveDate = StringUtils.isBlank(medicalApproveDateStr) ? null : DateFormat.tryParse(medicalApproveDateStr);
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
	 * Same formatting rule as getMedicalApproveDateStr: null stays null, any other date is
	 * rendered with DateFormat.DATE_DASH_TIME_COLON.
	 */
	public String getMedicalUpdateDateStr() {
		return medicalUpdateDate == null ? null : DateFormat.DATE_DASH_TIME_COLON.format(medicalUpdateDate);
	}

	/**
	 * Blank input clears medicalUpdateDate; other text is stored as whatever DateFormat.tryParse
	 * returns.
	 */
	public void setMedicalUpdateDateStr(String medicalUpdateDateStr) {
		this.medicalUpdateDate = StringUtils.isBlank(medicalUpdateDateStr) ? null : DateFormat.tryParse(medicalUpdateDateStr);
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

	public Integer getIsSupportedBatchStrategy() {
		// The assignment inside the return writes the derived flag back before returning it: with
		// batchStrategyId 12 the field becomes 1, with null it becomes 0, whatever the setter
		// stored earlier.
		return isSupportedBatchStrategy = null != batchStrategyId ? 1 : 0;
	}

	public BigDecimal getConversionValue() {
		return conversionValue;
	}

	public void setConversionValue(BigDecimal conversionValue) {
		this.conversionValue = conversionValue;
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

	/**
	 * Stores the value, but the getter recomputes the field from batchStrategyId on every read, so
	 * the reported flag changes only when batchStrategyId does.
	 */
	public void setIsSupportedBatchStrategy(Integer isSupportedBatchStrategy) {
		this.isSupportedBatchStrategy = isSupportedBatchStrategy;
	}

	/**
	 * Returns the list reference itself, so a caller that edits the list or its maps changes this
	 * object's data too.
	 */
	public List<Map<String, String>> getMedicalDiseases() {
		return medicalDiseases;
	}

	/**
	 * Keeps the caller's list reference; later changes the caller makes to that list show through
	 * this object.
	 */
	public void setMedicalDiseases(List<Map<String, String>> medicalDiseases) {
		this.medicalDiseases = medicalDiseases;
	}

	public List<Map<String, String>> getMedicalSymptoms() {
		return medicalSymptoms;
	}

	public void setMedicalSymptoms(List<Map<String, String>> medicalSymptoms) {
		this.medicalSymptoms = medicalSymptoms;
	}

	/**
	 * Held apart from placeOriginName; neither field is filled from the other.
	 */
	@ApiModelProperty("中药产地")
	private String chineseMedicinalPlaceOfOrigin;

	/**
	 * Kept as a String id alongside prodscopenoDescribe; the pair is set independently and never
	 * checked against each other.
	 */
	@ApiModelProperty("经营简码Id")
	private String prodscopenoId;

	@ApiModelProperty("经营简码描述")
	private String prodscopenoDescribe;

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
	public Integer getYiqingFlag() {
		return yiqingFlag;
	}

	public void setYiqingFlag(Integer yiqingFlag) {
		this.yiqingFlag = yiqingFlag;
	}

	public Long getBackCategoryId() {
		return backCategoryId;
	}

	public void setBackCategoryId(Long backCategoryId) {
		this.backCategoryId = backCategoryId;
	}

	public String getBackCategoryFullIdPath() {
		return backCategoryFullIdPath;
	}

	public void setBackCategoryFullIdPath(String backCategoryFullIdPath) {
		this.backCategoryFullIdPath = backCategoryFullIdPath;
	}

	/**
	 * The returned Date is the stored object, so changing it through its own setters changes this
	 * record's value.
	 */
	public Date getApprovalNumberValidityPeriod() {
		return approvalNumberValidityPeriod;
	}

	public void setApprovalNumberValidityPeriod(Date approvalNumberValidityPeriod) {
		this.approvalNumberValidityPeriod = approvalNumberValidityPeriod;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public Integer getCanSale() {
		return canSale;
	}

	public void setCanSale(Integer canSale) {
		this.canSale = canSale;
	}

	/**
	 * Boxed status stored as given; null is distinct from any numeric state.
	 */
	@ApiModelProperty("上下架状态")
	private Integer canSale;

	/**
	 * Held separately from medicalCenteredCode; no code here fills one from the other.
	 */
	@ApiModelProperty("本位吗")
	private String drugStandardCode;

	public String getDrugStandardCode() {
		return drugStandardCode;
	}

	public void setDrugStandardCode(String drugStandardCode) {
		this.drugStandardCode = drugStandardCode;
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
	 * Boxed flag stored and returned as set; this class applies no sale logic to it.
	 */
	public Integer getForbidSaleFlag() {
		return forbidSaleFlag;
	}

	public void setForbidSaleFlag(Integer forbidSaleFlag) {
		this.forbidSaleFlag = forbidSaleFlag;
	}

	public String getDrugName(){
		return drugName;
	}

	public void setDrugName(String drugName){
		this.drugName = drugName;
	}

	//商品标识Start
	public String getDrugIdentificationCode() {
		return drugIdentificationCode;
	}

	public void setDrugIdentificationCode(String drugIdentificationCode) {
		this.drugIdentificationCode = drugIdentificationCode;
	}

	/**
	 * Returns the stored category code as set, null when unset.
	 */
	public Integer getDeviceCategory() {
		return deviceCategory;
	}

	public void setDeviceCategory(Integer deviceCategory) {
		this.deviceCategory = deviceCategory;
	}

	//商品标识End
}

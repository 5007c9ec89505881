/*
 * Holds one product record as a plain bean: private fields with a getter and setter each,
 * extending ProjectBasePO for shared columns and adding no logic of its own. The fields cover
 * catalog identity and category links, package size and weight, return and warranty windows,
 * invoicing and supplier data, and a long block of drug-label text and medical flags. Every field
 * is a wrapper or reference type, so null stands for a value never set, and no setter checks range
 * or format. Five inherited audit getters are re-declared only to attach @Transient, and Swagger's
 * @ApiModelProperty labels some fields for API docs.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Every field declared here is a String, Integer, Long, BigDecimal or Date, and all of these
 * implement Serializable, so the fields this class adds do not stop Java serialization; the
 * inherited part depends on ProjectBasePO. Fields and accessors are interleaved in no fixed order,
 * so search by name rather than by position when adding or changing one.
 */
public class ProductInfoPO extends ProjectBasePO implements Serializable {

	/**
	 * typeOfProduct is stored apart from type, skuType, isVirtual and medicalProductType; each has
	 * its own setter and none is derived from another here.
	 */
	private Integer typeOfProduct;

	public Integer getTypeOfProduct() {
		return typeOfProduct;
	}

	public void setTypeOfProduct(Integer typeOfProduct) {
		this.typeOfProduct = typeOfProduct;
	}

	/**
	 * 功能主治
	 */
	private String healthFunction;
	/**
	 * 食用方法
	 */
	private String usageMethod;

	/**
	 * Both are free text with no length or content check; an empty string and null are stored as
	 * given and stay distinguishable.
	 */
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

	/*
	 * 是否医保（0 否 (默认),1 是)
	 */
	@ApiModelProperty("是否医保（0 否 (默认),1 是")
	private Integer healthcareFlag;
	/*
	 * 医保药品代码
	 */
	@ApiModelProperty("医保药品代码")
	private String healthcareCode;
	/*
	 * 医保甲乙类别
	 */
	@ApiModelProperty("医保甲乙类别")
	private String healthcareType;
	/*
	 * 医保备注
	 */
	@ApiModelProperty("医保备注")
	private String healthcareRemark;

	/**
	 * The field has no initializer, so a new instance returns null here until something sets it;
	 * unboxing that null into an int throws NullPointerException, so a null-tolerant test such as
	 * Integer.valueOf(1).equals(getHealthcareFlag()) avoids it.
	 */
	public Integer getHealthcareFlag() {
		return healthcareFlag;
	}

	public void setHealthcareFlag(Integer healthcareFlag) {
		this.healthcareFlag = healthcareFlag;
	}

	/**
	 * healthcareCode, healthcareType and healthcareRemark are plain strings with no tie to
	 * healthcareFlag; setting the flag to 0 does not clear them.
	 */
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

	/*
	 * 经营简码id
	 */
	@ApiModelProperty("经营简码Id")
	private String prodscopenoId;
	/*
	 * 经营简码描述
	 */
	@ApiModelProperty("经营简码描述")
	private String prodscopenoDescribe;
	/**
	 * 疫情管控（0否 1是）
	 */
	@ApiModelProperty("疫情管控（0否 1是）")
	private Integer yiqingFlag;

	/**
	 * Only 0 and 1 are described for this flag, but the setter accepts any Integer or null.
	 */
	public Integer getYiqingFlag() {
		return yiqingFlag;
	}

	public void setYiqingFlag(Integer yiqingFlag) {
		this.yiqingFlag = yiqingFlag;
	}

	/**
	 * This accessor pair comes before the field it reads, which Java allows; the field is declared
	 * just below.
	 */
	public String getHighRiskPrompt() {
		return highRiskPrompt;
	}

	public void setHighRiskPrompt(String highRiskPrompt) {
		this.highRiskPrompt = highRiskPrompt;
	}

	private String highRiskPrompt;

	private Long spuId;

	/**
	 * bpIsDeleted is independent of isDeleted further down: each has its own setter and neither
	 * updates the other.
	 */
	private Integer bpIsDeleted;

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
	 * 商品品类：1中药；2化药；3中成药；4中药两方药；5 保健品；6 器械
	 */
	private Integer medicalProductType;
	/**
	 * No check limits this to the six listed codes; any Integer, including 0 or null, is stored.
	 */
	public Integer getMedicalProductType() {
		return medicalProductType;
	}
	public void setMedicalProductType(Integer medicalProductType) {
		this.medicalProductType = medicalProductType;
	}

    /**
     * 是否大件商品：1是；2否
     */
    private Integer isLarge;
    /**
     * 商品类型
     */
    private Integer skuType;
	/**
	 * 是否虚拟商品
	 */
	private Integer isVirtual;
	/**
	 * 关键字
	 */
	private String keyWord;

	/**
	 * 疾病
	 */
	@ApiModelProperty("疾病")
	private String medicalDisease;
	/**
	 * 症状
	 */
	@ApiModelProperty("症状")
	private String medicalSymptom;

	/**
	 * isLarge uses 1 for yes and 2 for no, unlike the 0/1 flags elsewhere in this class, so a test
	 * written as != 0 would treat the 'no' value 2 as large.
	 */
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

	/**
	 * keyWord holds a single String; if several keywords are kept in it, their separator is
	 * whatever the writer used, as nothing here splits or trims it.
	 */
	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	/**
	 * medicalDisease and medicalSymptom are separate from synMedicalDisease, synMedicalSymptom and
	 * medicalTargetDisease; no method here copies one into another.
	 */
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

	@Override
	@Transient
	public Long getCreateUserid() {
		return super.getCreateUserid();
	}

	@Override
	@Transient
	public String getCreateUsername() {
		return super.getCreateUsername();
	}

	@Override
	@Transient
	public Long getUpdateUserid() {
		return super.getUpdateUserid();
	}

	@Override
	@Transient
	public String getUpdateUsername() {
		return super.getUpdateUsername();
	}

	@Override
	@Transient
	public String getServerIp() {
		return super.getServerIp();
	}

	/** 购买后有效期单位 */
	@ApiModelProperty("购买后有效期单位")
	private Integer canReturnTime;
	/** 过期是否可退 */
	@ApiModelProperty("过期是否可退")
	private Integer overIsCanReturn;
	/**
	 * 主数据id
	 */
	@ApiModelProperty("主数据id")
	private String code;
	/**
	 * 疾病
	 */
	@ApiModelProperty("主数据下发的疾病")
	private String synMedicalDisease;
	/**
	 * 症状
	 */
	@ApiModelProperty("主数据下发的症状")
	private String synMedicalSymptom;

	/**
	 * 最小给药单位
	 */
	@ApiModelProperty("最小给药单位")
	private String minimumDosageUnit;
	/**
	 * 计量规则
	 */
	@ApiModelProperty("计量规则")
	private String dosageRules;

	/**
	 * canReturnTime and overIsCanReturn are bare Integers; no unit or value table for them is
	 * enforced in this class.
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

	/**
	 * code is a String master-data id, distinct from the Long spuId above; the two are set
	 * independently.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Setting the synced disease or symptom leaves medicalDisease and medicalSymptom unchanged,
	 * and the reverse also holds; nothing here merges them.
	 */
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
	 * From here on most setters are placed before their field and getter; member order does not
	 * matter to Java, so each such pair is complete as shown.
	 */
	public void setMerchantProdVolume(BigDecimal merchantProdVolume) {
		this.merchantProdVolume = merchantProdVolume;
	}

	/**
	 * 外包装体积
	 */
	private BigDecimal merchantProdVolume;

	/**
	 * Volume is stored, not computed: with length 10, width 20 and height 30 set, this still
	 * returns whatever setMerchantProdVolume last stored, or null, never 6000.
	 */
	public BigDecimal getMerchantProdVolume() {
		return this.merchantProdVolume;
	}

	/**
	 * shelflifeDays is a String while returnDays, replacementDays and guaranteeDays are Integers,
	 * so callers needing a number must parse it: Integer.parseInt("30") gives 30, and a
	 * non-numeric or null value throws NumberFormatException.
	 */
	public void setShelflifeDays(String shelflifeDays) {
		this.shelflifeDays = shelflifeDays;
	}

	/**
	 * 保质期（天）
	 */
	private String shelflifeDays;

	public String getShelflifeDays() {
		return this.shelflifeDays;
	}

	/**
	 * Day counts are not bounded here; zero or negative values are stored as given.
	 */
	public void setReturnDays(Integer returnDays) {
		this.returnDays = returnDays;
	}

	/**
	 * 退货天数
	 */
	private Integer returnDays;

	public Integer getReturnDays() {
		return this.returnDays;
	}

	/**
	 * englishName and chineseName are independent strings; setting one does not fill the other.
	 */
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	/**
	 * 产品英文名
	 */
	private String englishName;

	public String getEnglishName() {
		return this.englishName;
	}

	/**
	 * merchantCategoryId, categoryId, backCategoryId and mpModel are four separate category
	 * references; nothing here keeps them in step.
	 */
	public void setMerchantCategoryId(Long merchantCategoryId) {
		this.merchantCategoryId = merchantCategoryId;
	}

	/**
	 * 商家级品类id
	 */
	private Long merchantCategoryId;

	public Long getMerchantCategoryId() {
		return this.merchantCategoryId;
	}

	/**
	 * Weights are BigDecimal, whose equals also compares scale: 1.0 and 1.00 are not equal by
	 * equals, but compareTo returns 0 for them, so compare weights with compareTo.
	 */
	public void setGrossWeight(BigDecimal grossWeight) {
		this.grossWeight = grossWeight;
	}

	/**
	 * 外包装毛重
	 */
	private BigDecimal grossWeight;

	public BigDecimal getGrossWeight() {
		return this.grossWeight;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * 副标题
	 */
	private String subtitle;

	public String getSubtitle() {
		return this.subtitle;
	}

	public void setArtNo(String artNo) {
		this.artNo = artNo;
	}

	/**
	 * 货号
	 */
	private String artNo;

	public String getArtNo() {
		return this.artNo;
	}

	public void setReplacementDays(Integer replacementDays) {
		this.replacementDays = replacementDays;
	}

	/**
	 * 换货天数
	 */
	private Integer replacementDays;

	public Integer getReplacementDays() {
		return this.replacementDays;
	}

	public void setNetWeight(BigDecimal netWeight) {
		this.netWeight = netWeight;
	}

	/**
	 * 外包装净重
	 */
	private BigDecimal netWeight;

	public BigDecimal getNetWeight() {
		return this.netWeight;
	}

	/**
	 * netWeightStart sits beside netWeight but is neither derived from nor checked against it.
	 */
	public void setNetWeightStart(BigDecimal netWeightStart) {
		this.netWeightStart = netWeightStart;
	}

	/**
	 * 净含量元素
	 */
	private BigDecimal netWeightStart;

	public BigDecimal getNetWeightStart() {
		return this.netWeightStart;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 商品备注
	 */
	private String remark;

	public String getRemark() {
		return this.remark;
	}

	public void setMerchantProdLength(BigDecimal merchantProdLength) {
		this.merchantProdLength = merchantProdLength;
	}

	/**
	 * 外包装长度
	 */
	private BigDecimal merchantProdLength;

	public BigDecimal getMerchantProdLength() {
		return this.merchantProdLength;
	}

	public void setMerchantProdHeight(BigDecimal merchantProdHeight) {
		this.merchantProdHeight = merchantProdHeight;
	}

	/**
	 * 外包装高度
	 */
	private BigDecimal merchantProdHeight;

	public BigDecimal getMerchantProdHeight() {
		return this.merchantProdHeight;
	}

	/**
	 * type takes 1 or 0, or null when unset; it is stored apart from typeOfProduct and skuType.
	 */
	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * 1品牌 ,0 渠道
	 */
	private Integer type;

	public Integer getType() {
		return this.type;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	/**
	 * 商品中文名称
	 */
	private String chineseName;

	public String getChineseName() {
		return this.chineseName;
	}

	public void setGuaranteeDays(Integer guaranteeDays) {
		this.guaranteeDays = guaranteeDays;
	}

	/**
	 * 保修天数
	 */
	private Integer guaranteeDays;

	public Integer getGuaranteeDays() {
		return this.guaranteeDays;
	}

	public void setMerchantProdWidth(BigDecimal merchantProdWidth) {
		this.merchantProdWidth = merchantProdWidth;
	}

	/**
	 * 外包装宽度
	 */
	private BigDecimal merchantProdWidth;

	public BigDecimal getMerchantProdWidth() {
		return this.merchantProdWidth;
	}

	public void setSaleCalcUnitId(Long saleCalcUnitId) {
		this.saleCalcUnitId = saleCalcUnitId;
	}

	/**
	 * 销售换算单位id
	 */
	private Long saleCalcUnitId;

	public Long getSaleCalcUnitId() {
		return this.saleCalcUnitId;
	}

	/**
	 * categoryId is stored apart from categoryFullIdPath; changing one does not update the other,
	 * so both need setting together to stay consistent.
	 */
	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * 商品类目（叶子类目）
	 */
	private Long categoryId;

	public Long getCategoryId() {
		return this.categoryId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	/**
	 * 品牌id
	 */
	private Long brandId;

	public Long getBrandId() {
		return this.brandId;
	}

	public void setWarehouseType(Integer warehouseType) {
		this.warehouseType = warehouseType;
	}

	/**
	 * 仓库类别
	 */
	private Integer warehouseType;

	public Integer getWarehouseType() {
		return this.warehouseType;
	}

	/**
	 * subtitleLan2 is kept apart from subtitle; neither falls back to the other when null.
	 */
	public void setSubtitleLan2(String subtitleLan2) {
		this.subtitleLan2 = subtitleLan2;
	}

	/**
	 * 二语副标题
	 */
	private String subtitleLan2;

	public String getSubtitleLan2() {
		return this.subtitleLan2;
	}

	/**
	 * useType, machiningType and combineType are Integer codes with no value table in this class.
	 */
	public void setUseType(Integer useType) {
		this.useType = useType;
	}

	/**
	 * 使用方式
	 */
	private Integer useType;

	public Integer getUseType() {
		return this.useType;
	}

	public void setMachiningType(Integer machiningType) {
		this.machiningType = machiningType;
	}

	/**
	 * 加工方式
	 */
	private Integer machiningType;

	public Integer getMachiningType() {
		return this.machiningType;
	}

	public void setCombineType(Integer combineType) {
		this.combineType = combineType;
	}

	/**
	 * 组合方式
	 */
	private Integer combineType;

	public Integer getCombineType() {
		return this.combineType;
	}

	public void setPlaceOriginName(String placeOriginName) {
		this.placeOriginName = placeOriginName;
	}

	/**
	 * 产地名称
	 */
	private String placeOriginName;

	public String getPlaceOriginName() {
		return this.placeOriginName;
	}

	/**
	 * fastCode is a String although its values are 0 and 1, so test it with
	 * "1".equals(getFastCode()); comparing it with equals against the Integer 1 is always false.
	 */
	public void setFastCode(String fastCode) {
		this.fastCode = fastCode;
	}

	/**
	 * 快速通道类型 0：非快速通道，1：快速通道
	 */
	private String fastCode;

	public String getFastCode() {
		return this.fastCode;
	}

	/**
	 * mpModel is a Long master-data category id, kept apart from the merchant, leaf and back-end
	 * category ids.
	 */
	public void setMpModel(Long mpModel) {
		this.mpModel = mpModel;
	}

	/**
	 * 主数据品类ID
	 */
	private Long mpModel;

	public Long getMpModel() {
		return this.mpModel;
	}

	/**
	 * Splitting the path needs an escaped bar, since String.split takes a regex:
	 * "10|20|30".split("\\|") gives three ids, while split("|") splits between every character.
	 */
	public void setCategoryFullIdPath(String categoryFullIdPath) {
		this.categoryFullIdPath = categoryFullIdPath;
	}

	/**
	 * 商品类目全路径(例如：第一级节点ID|第二级节点ID|第三级节点ID，具体以表数据为例)
	 */
	private String categoryFullIdPath;

	public String getCategoryFullIdPath() {
		return this.categoryFullIdPath;
	}

	/**
	 * 是否开增值税, 1 表示专票,2 表示普票,3表示专票和普票 取数：mc_tax_dept
	 */
	private Integer isInvoice;

	/**
	 * Code 3 covers both invoice kinds, so a check for special invoices must accept 1 or 3, and
	 * one for ordinary invoices 2 or 3.
	 */
	public Integer getIsInvoice() {
		return this.isInvoice;
	}

	public void setIsInvoice(Integer isInvoice) {
		this.isInvoice = isInvoice;
	}

	/**
	 * 是否强制开增票0否，1是
	 */
	private Integer isForceInvoice;

	/**
	 * isForceInvoice is set apart from isInvoice; nothing here checks a 1 in this field against
	 * the isInvoice code.
	 */
	public Integer getIsForceInvoice() {
		return this.isForceInvoice;
	}

	public void setIsForceInvoice(Integer isForceInvoice) {
		this.isForceInvoice = isForceInvoice;
	}

	/**
	 * 增值税发票类型(关联基础数据表 mptag_nds_invoice_type的tag_code)
	 */
	private Integer isVatInvoice;

	/**
	 * Despite the is- prefix, isVatInvoice holds a tag code rather than a 0/1 flag, so it is not
	 * to be read as a boolean.
	 */
	public Integer getIsVatInvoice() {
		return this.isVatInvoice;
	}

	public void setIsVatInvoice(Integer isVatInvoice) {
		this.isVatInvoice = isVatInvoice;
	}

	/**
	 * 效期日期类型 1:月 2:天
	 */
	private Integer expiryDateType;

	/**
	 * expiryDateType and expiryDateUnit use different code tables: 2 means days in expiryDateType
	 * but months in expiryDateUnit, so the two cannot be compared directly.
	 */
	public Integer getExpiryDateType() {
		return this.expiryDateType;
	}

	public void setExpiryDateType(Integer expiryDateType) {
		this.expiryDateType = expiryDateType;
	}

	/**
	 * 生产/批号 效期日期值
	 */
	private Integer expiryDateValue;

	/**
	 * expiryDateValue has no unit of its own and is read with expiryDateUnit: value 6 with unit 2
	 * means six months, while value 6 with unit 1 means six years.
	 */
	public Integer getExpiryDateValue() {
		return this.expiryDateValue;
	}

	public void setExpiryDateValue(Integer expiryDateValue) {
		this.expiryDateValue = expiryDateValue;
	}

	/**
	 * 生产/批号 效期日期单位 1:年 2:月份,3:天
	 */
	private Integer expiryDateUnit;

	public Integer getExpiryDateUnit() {
		return this.expiryDateUnit;
	}

	public void setExpiryDateUnit(Integer expiryDateUnit) {
		this.expiryDateUnit = expiryDateUnit;
	}

	/**
	 * 面值
	 */
	private BigDecimal faceValue;

	/**
	 * BigDecimal keeps the exact decimal given; no rounding or scale is applied in this class.
	 */
	public BigDecimal getFaceValue() {
		return this.faceValue;
	}

	public void setFaceValue(BigDecimal faceValue) {
		this.faceValue = faceValue;
	}

	/**
	 * 是否内部供应商
	 */
	private Integer isInnerSupplier;

	/**
	 * isInnerSupplier, supplierCode, supplierId and supplierName are set one by one; nothing here
	 * checks that the code, id and name describe the same supplier.
	 */
	public Integer getIsInnerSupplier() {
		return isInnerSupplier;
	}

	public void setIsInnerSupplier(Integer isInnerSupplier) {
		this.isInnerSupplier = isInnerSupplier;
	}

	/**
	 * 供应商编码
	 */
	private String supplierCode;

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	/**
	 * 供应商id
	 */
	private Long supplierId;

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	/**
	 * 供应商名称
	 */
	private String supplierName;

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	/**
	 * 纳税编码
	 */
	private String taxCode;

	public String getTaxCode() {
		return taxCode;
	}

	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}

	/**
	 * 批次策略ID
	 */
	private Long batchStrategyId;

	/**
	 * batchStrategyId is a Long but outboundStrategy is an Integer, so a value cannot move between
	 * their setters without conversion.
	 */
	public Long getBatchStrategyId() {
		return batchStrategyId;
	}

	public void setBatchStrategyId(Long batchStrategyId) {
		this.batchStrategyId = batchStrategyId;
	}

	/**
	 * 出库策略ID
	 */
	private Integer outboundStrategy;

	public Integer getOutboundStrategy() {
		return outboundStrategy;
	}

	public void setOutboundStrategy(Integer outboundStrategy) {
		this.outboundStrategy = outboundStrategy;
	}

	/**
	 * 通用名
	 */
	private String medicalGeneralName;

	/**
	 * medicalGeneralNamePy is stored separately and not derived from this name; changing the name
	 * leaves the pinyin as it was.
	 */
	public String getMedicalGeneralName() {
		return medicalGeneralName;
	}

	public void setMedicalGeneralName(String medicalGeneralName) {
		this.medicalGeneralName = medicalGeneralName;
	}

	/**
	 * 剂型
	 */
	private String medicalPotionType;

	public String getMedicalPotionType() {
		return medicalPotionType;
	}

	public void setMedicalPotionType(String medicalPotionType) {
		this.medicalPotionType = medicalPotionType;
	}

	/**
	 * 规格代码(国药编码)
	 */
	private String medicalCenteredCode;

	public String getMedicalCenteredCode() {
		return medicalCenteredCode;
	}

	public void setMedicalCenteredCode(String medicalCenteredCode) {
		this.medicalCenteredCode = medicalCenteredCode;
	}

	/**
	 * 中药分类
	 */
	private Integer medicalType;

	/**
	 * medicalType and medicalOtcType are bare Integers; no code table for them is defined in this
	 * class.
	 */
	public Integer getMedicalType() {
		return medicalType;
	}

	public void setMedicalType(Integer medicalType) {
		this.medicalType = medicalType;
	}

	/**
	 * otc分类
	 */
	private Integer medicalOtcType;

	public Integer getMedicalOtcType() {
		return medicalOtcType;
	}

	public void setMedicalOtcType(Integer medicalOtcType) {
		this.medicalOtcType = medicalOtcType;
	}

	/**
	 * 生产厂家
	 */
	private String medicalManufacturer;

	/**
	 * medicalManufacturerAbbv, medicalManufacturerAddress and medicalManufacturerPhone are free
	 * text set apart from the manufacturer name.
	 */
	public String getMedicalManufacturer() {
		return medicalManufacturer;
	}

	public void setMedicalManufacturer(String medicalManufacturer) {
		this.medicalManufacturer = medicalManufacturer;
	}

	/**
	 * 生产厂家英文
	 */
	private String medicalManufacturerAbbv;

	public String getMedicalManufacturerAbbv() {
		return medicalManufacturerAbbv;
	}

	public void setMedicalManufacturerAbbv(String medicalManufacturerAbbv) {
		this.medicalManufacturerAbbv = medicalManufacturerAbbv;
	}

	/**
	 * 包装条码
	 */
	private String medicalPackageBarcode;

	public String getMedicalPackageBarcode() {
		return medicalPackageBarcode;
	}

	public void setMedicalPackageBarcode(String medicalPackageBarcode) {
		this.medicalPackageBarcode = medicalPackageBarcode;
	}

	/**
	 * 箱码宣贯实施碼(策略：标准统一规格：STANDARD，箱码宣贯实施邀请码卡券：XIANG)
	 */
	private String medicalCartonBarcode;

	/**
	 * The value here is a strategy keyword compared as a String, and String.equals is
	 * case-sensitive, so "standard" would not match STANDARD.
	 */
	public String getMedicalCartonBarcode() {
		return medicalCartonBarcode;
	}

	public void setMedicalCartonBarcode(String medicalCartonBarcode) {
		this.medicalCartonBarcode = medicalCartonBarcode;
	}

	/**
	 * 批准文号
	 */
	private String medicalApprovalNumber;

	/**
	 * medicalApprovalExpiration is a String, while approvalNumberValidityPeriod further down is a
	 * Date; the two are stored independently and nothing converts between them.
	 */
	public String getMedicalApprovalNumber() {
		return medicalApprovalNumber;
	}

	public void setMedicalApprovalNumber(String medicalApprovalNumber) {
		this.medicalApprovalNumber = medicalApprovalNumber;
	}

	/**
	 * 批准文号有效期
	 */
	private String medicalApprovalExpiration;

	public String getMedicalApprovalExpiration() {
		return medicalApprovalExpiration;
	}

	public void setMedicalApprovalExpiration(String medicalApprovalExpiration) {
		this.medicalApprovalExpiration = medicalApprovalExpiration;
	}

	/**
	 * 药品有限期
	 */
	private String medicalExpiration;

	/**
	 * medicalExpiration is free text, separate from the numeric expiryDateValue and its unit.
	 */
	public String getMedicalExpiration() {
		return medicalExpiration;
	}

	public void setMedicalExpiration(String medicalExpiration) {
		this.medicalExpiration = medicalExpiration;
	}

	/**
	 * 目标病症
	 */
	private String medicalTargetDisease;

	public String getMedicalTargetDisease() {
		return medicalTargetDisease;
	}

	public void setMedicalTargetDisease(String medicalTargetDisease) {
		this.medicalTargetDisease = medicalTargetDisease;
	}

	/**
	 * 主要成分
	 */
	private String medicalComponents;

	public String getMedicalComponents() {
		return medicalComponents;
	}

	public void setMedicalComponents(String medicalComponents) {
		this.medicalComponents = medicalComponents;
	}

	/**
	 * 贮藏
	 */
	private String medicalStorage;

	public String getMedicalStorage() {
		return medicalStorage;
	}

	public void setMedicalStorage(String medicalStorage) {
		this.medicalStorage = medicalStorage;
	}

	/**
	 * 性状
	 */
	private String medicalTraits;

	public String getMedicalTraits() {
		return medicalTraits;
	}

	public void setMedicalTraits(String medicalTraits) {
		this.medicalTraits = medicalTraits;
	}

	/**
	 * 包装规格
	 */
	private String medicalPackage;

	public String getMedicalPackage() {
		return medicalPackage;
	}

	public void setMedicalPackage(String medicalPackage) {
		this.medicalPackage = medicalPackage;
	}

	/**
	 * 标准
	 */
	private String medicalStandard;

	/**
	 * medicalStandard and medicalExecutionStandard are two separate strings; the format named for
	 * the latter is not checked here.
	 */
	public String getMedicalStandard() {
		return medicalStandard;
	}

	public void setMedicalStandard(String medicalStandard) {
		this.medicalStandard = medicalStandard;
	}

	/**
	 * 适用人群孕妇
	 */
	private String medicalPregnant;

	/**
	 * The population fields for pregnant women, children and the elderly are Strings, not flags,
	 * so they hold whatever text is set.
	 */
	public String getMedicalPregnant() {
		return medicalPregnant;
	}

	public void setMedicalPregnant(String medicalPregnant) {
		this.medicalPregnant = medicalPregnant;
	}

	/**
	 * 适用人群儿童
	 */
	private String medicalChild;

	public String getMedicalChild() {
		return medicalChild;
	}

	public void setMedicalChild(String medicalChild) {
		this.medicalChild = medicalChild;
	}

	/**
	 * 使用说明备注
	 */
	private String medicalUsageNote;

	public String getMedicalUsageNote() {
		return medicalUsageNote;
	}

	public void setMedicalUsageNote(String medicalUsageNote) {
		this.medicalUsageNote = medicalUsageNote;
	}

	/**
	 * 适用人群老年人
	 */
	private String medicalOldAge;

	public String getMedicalOldAge() {
		return medicalOldAge;
	}

	public void setMedicalOldAge(String medicalOldAge) {
		this.medicalOldAge = medicalOldAge;
	}

	/**
	 * 不良反应
	 */
	private String medicalSideEffects;

	public String getMedicalSideEffects() {
		return medicalSideEffects;
	}

	public void setMedicalSideEffects(String medicalSideEffects) {
		this.medicalSideEffects = medicalSideEffects;
	}

	/**
	 * 各项试验
	 */
	private String medicalClinicalTrials;

	public String getMedicalClinicalTrials() {
		return medicalClinicalTrials;
	}

	public void setMedicalClinicalTrials(String medicalClinicalTrials) {
		this.medicalClinicalTrials = medicalClinicalTrials;
	}

	/**
	 * 禁忌
	 */
	private String medicalTaboos;

	public String getMedicalTaboos() {
		return medicalTaboos;
	}

	public void setMedicalTaboos(String medicalTaboos) {
		this.medicalTaboos = medicalTaboos;
	}

	/**
	 * 过量
	 */
	private String medicalExcessiveAmount;

	public String getMedicalExcessiveAmount() {
		return medicalExcessiveAmount;
	}

	public void setMedicalExcessiveAmount(String medicalExcessiveAmount) {
		this.medicalExcessiveAmount = medicalExcessiveAmount;
	}

	/**
	 * 注意
	 */
	private String medicalNotes;

	public String getMedicalNotes() {
		return medicalNotes;
	}

	public void setMedicalNotes(String medicalNotes) {
		this.medicalNotes = medicalNotes;
	}

	/**
	 * 毒理
	 */
	private String medicalToxicology;

	public String getMedicalToxicology() {
		return medicalToxicology;
	}

	public void setMedicalToxicology(String medicalToxicology) {
		this.medicalToxicology = medicalToxicology;
	}

	/**
	 * 适用人群说明
	 */
	private String medicalSuitPopulation;

	public String getMedicalSuitPopulation() {
		return medicalSuitPopulation;
	}

	public void setMedicalSuitPopulation(String medicalSuitPopulation) {
		this.medicalSuitPopulation = medicalSuitPopulation;
	}

	/**
	 * 动力学
	 */
	private String medicalDynamics;

	public String getMedicalDynamics() {
		return medicalDynamics;
	}

	public void setMedicalDynamics(String medicalDynamics) {
		this.medicalDynamics = medicalDynamics;
	}

	/**
	 * 不适用人群说明
	 */
	private String medicalUnsuitPopulation;

	public String getMedicalUnsuitPopulation() {
		return medicalUnsuitPopulation;
	}

	public void setMedicalUnsuitPopulation(String medicalUnsuitPopulation) {
		this.medicalUnsuitPopulation = medicalUnsuitPopulation;
	}

	/**
	 * 特殊人群说明
	 */
	private String medicalExceptionalPopulation;

	public String getMedicalExceptionalPopulation() {
		return medicalExceptionalPopulation;
	}

	public void setMedicalExceptionalPopulation(String medicalExceptionalPopulation) {
		this.medicalExceptionalPopulation = medicalExceptionalPopulation;
	}

	/**
	 * 执行标准（标准代号.标准编号 表1001标准代号）
	 */
	private String medicalExecutionStandard;

	public String getMedicalExecutionStandard() {
		return medicalExecutionStandard;
	}

	public void setMedicalExecutionStandard(String medicalExecutionStandard) {
		this.medicalExecutionStandard = medicalExecutionStandard;
	}

	/**
	 * 相互作用
	 */
	private String medicalMutualEffects;

	public String getMedicalMutualEffects() {
		return medicalMutualEffects;
	}

	public void setMedicalMutualEffects(String medicalMutualEffects) {
		this.medicalMutualEffects = medicalMutualEffects;
	}

	/**
	 * 批准日期
	 */
	private Date medicalApproveDate;

	/**
	 * Date is mutable and this getter returns the stored object itself, so calling setTime on the
	 * result changes this instance; the same holds for the other Date fields.
	 */
	public Date getMedicalApproveDate() {
		return medicalApproveDate;
	}

	public void setMedicalApproveDate(Date medicalApproveDate) {
		this.medicalApproveDate = medicalApproveDate;
	}

	/**
	 * 不良效应
	 */
	private String medicalEffects;

	public String getMedicalEffects() {
		return medicalEffects;
	}

	public void setMedicalEffects(String medicalEffects) {
		this.medicalEffects = medicalEffects;
	}

	/**
	 * 更新日期
	 */
	private Date medicalUpdateDate;

	public Date getMedicalUpdateDate() {
		return medicalUpdateDate;
	}

	public void setMedicalUpdateDate(Date medicalUpdateDate) {
		this.medicalUpdateDate = medicalUpdateDate;
	}

	/**
	 * 含麻黄素
	 */
	private Integer medicalEphedrine;

	/**
	 * medicalEphedrine, medicalAntibiotics and medicalAbortion are Integer markers with no value
	 * table here; null means unset, and unboxing it throws.
	 */
	public Integer getMedicalEphedrine() {
		return medicalEphedrine;
	}

	public void setMedicalEphedrine(Integer medicalEphedrine) {
		this.medicalEphedrine = medicalEphedrine;
	}

	/**
	 * 含抗生素
	 */
	private Integer medicalAntibiotics;

	public Integer getMedicalAntibiotics() {
		return medicalAntibiotics;
	}

	public void setMedicalAntibiotics(Integer medicalAntibiotics) {
		this.medicalAntibiotics = medicalAntibiotics;
	}

	/**
	 * 含致畸
	 */
	private Integer medicalAbortion;

	public Integer getMedicalAbortion() {
		return medicalAbortion;
	}

	public void setMedicalAbortion(Integer medicalAbortion) {
		this.medicalAbortion = medicalAbortion;
	}

	/**
	 * 是否纳入医保
	 */
	private Integer medicalMedicare;

	/**
	 * medicalMedicare and healthcareFlag both concern medical insurance but are separate fields;
	 * setting one leaves the other unchanged.
	 */
	public Integer getMedicalMedicare() {
		return medicalMedicare;
	}

	public void setMedicalMedicare(Integer medicalMedicare) {
		this.medicalMedicare = medicalMedicare;
	}

	/**
	 * 通用名拼音
	 */
	private String medicalGeneralNamePy;

	public String getMedicalGeneralNamePy() {
		return medicalGeneralNamePy;
	}

	public void setMedicalGeneralNamePy(String medicalGeneralNamePy) {
		this.medicalGeneralNamePy = medicalGeneralNamePy;
	}

	/**
	 * 生产厂家地址
	 */
	private String medicalManufacturerAddress;

	public String getMedicalManufacturerAddress() {
		return medicalManufacturerAddress;
	}

	public void setMedicalManufacturerAddress(String medicalManufacturerAddress) {
		this.medicalManufacturerAddress = medicalManufacturerAddress;
	}

	/**
	 * 生产厂家电话
	 */
	private String medicalManufacturerPhone;

	public String getMedicalManufacturerPhone() {
		return medicalManufacturerPhone;
	}

	public void setMedicalManufacturerPhone(String medicalManufacturerPhone) {
		this.medicalManufacturerPhone = medicalManufacturerPhone;
	}

	/**
	 * 作用类别
	 */
	private String categoryOfAction;

	public String getCategoryOfAction() {
		return categoryOfAction;
	}

	public void setCategoryOfAction(String categoryOfAction) {
		this.categoryOfAction = categoryOfAction;
	}

	/**
	 * 商品名
	 */
	private String medicalName;

	public String getMedicalName() {
		return medicalName;
	}

	public void setMedicalName(String medicalName) {
		this.medicalName = medicalName;
	}

	/**
	 * 登记备案号
	 */
	private String registrationNo;

	public String getRegistrationNo() {
		return registrationNo;
	}

	public void setRegistrationNo(String registrationNo) {
		this.registrationNo = registrationNo;
	}

	/**
	 * 中药产地
	 */
	@ApiModelProperty("中药产地")
	private String chineseMedicinalPlaceOfOrigin;

	/**
	 * chineseMedicinalPlaceOfOrigin is separate from placeOriginName; neither is filled from the
	 * other.
	 */
	public String getChineseMedicinalPlaceOfOrigin() {
		return chineseMedicinalPlaceOfOrigin;
	}

	public void setChineseMedicinalPlaceOfOrigin(String chineseMedicinalPlaceOfOrigin) {
		this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
	}

	/**
	 * 经营简码id
	 */
	public String getProdscopenoId() {
		// Reads the field declared in the block after the healthcare fields; its accessors sit
		// here, far from the declaration.
		return prodscopenoId;
	}

	public void setProdscopenoId(String prodscopenoId) {
		this.prodscopenoId = prodscopenoId;
	}

	/**
	 * 经营简码描述
	 */
	public String getProdscopenoDescribe() {
		return prodscopenoDescribe;
	}

	public void setProdscopenoDescribe(String prodscopenoDescribe) {
		this.prodscopenoDescribe = prodscopenoDescribe;
	}

	/**
	 * 重复码
	 */
	private String duplicateSku;

	/**
	 * duplicateSku is a String with no format check here.
	 */
	public String getDuplicateSku() {
		return duplicateSku;
	}

	public void setDuplicateSku(String duplicateSku) {
		this.duplicateSku = duplicateSku;
	}

    /**
     * 后台类目ID
     */
    @ApiModelProperty("后台类目ID")
    private Long backCategoryId;

    /**
     * 后台类目全路径(根类目-一级类目-...)
     */
    @ApiModelProperty("后台类目全路径(根类目-一级类目-...)")
    private String backCategoryFullIdPath;

    /**
     * backCategoryId and backCategoryFullIdPath form a second category reference beside categoryId
     * and categoryFullIdPath; their field comments give different path separators, so a parser for
     * one path does not fit the other.
     */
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

    private Date approvalNumberValidityPeriod;

    public Date getApprovalNumberValidityPeriod() {
        return approvalNumberValidityPeriod;
    }

    public void setApprovalNumberValidityPeriod(Date approvalNumberValidityPeriod) {
        this.approvalNumberValidityPeriod = approvalNumberValidityPeriod;
    }

    /**
     * barcode is separate from medicalPackageBarcode; a value set here does not appear in the
     * other.
     */
    private String barcode;

    /**
     * 商品条码
     */
    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

	/**
	 * For serveDetail, itemMerit and itemDefect the javadoc sits on the getter, not the field; all
	 * three are free text with no length check.
	 */
	private String serveDetail;

	/**
	 * 快递配送服务
	 */
	public String getServeDetail() {
		return serveDetail;
	}

	public void setServeDetail(String serveDetail) {
		this.serveDetail = serveDetail;
	}

	private String itemMerit;

	/**
	 * 商品特点
	 */
	public String getItemMerit() {
		return itemMerit;
	}

	public void setItemMerit(String itemMerit) {
		this.itemMerit = itemMerit;
	}


	private String itemDefect;

	/**
	 * 商品缺点
	 */
	public String getItemDefect() {
		return itemDefect;
	}

	public void setItemDefect(String itemDefect) {
		this.itemDefect = itemDefect;
	}

	/** 是否可销售标签 true false **/
	private Integer canSale;
	/** 药品本位码 **/
	private String drugStandardCode;
	/** 禁售标志 1-禁止零售 **/
	private Integer forbidSaleFlag;
	@Transient
	private String drugName;
	/** 药品标识码 **/
	private String drugIdentificationCode;

	/**
	 * canSale is an Integer, not a Boolean; the setter takes a number or null.
	 */
	public Integer getCanSale() {
		return canSale;
	}

	public void setCanSale(Integer canSale) {
		this.canSale = canSale;
	}

	public String getDrugStandardCode() {
		return drugStandardCode;
	}

	public void setDrugStandardCode(String drugStandardCode) {
		this.drugStandardCode = drugStandardCode;
	}

	/**
	 * Only 1 is described, meaning retail sale is forbidden; any other value or null falls outside
	 * that description, so tests check for 1 explicitly.
	 */
	public Integer getForbidSaleFlag() {
		return forbidSaleFlag;
	}

	public void setForbidSaleFlag(Integer forbidSaleFlag) {
		this.forbidSaleFlag = forbidSaleFlag;
	}

	public String getDrugIdentificationCode() {
		return drugIdentificationCode;
	}

	public void setDrugIdentificationCode(String drugIdentificationCode) {
		this.drugIdentificationCode = drugIdentificationCode;
	}

	/**
	 * 器械类别（0=第一类器械；1=第二类器械；2=第三类器械）
	 */
	@ApiModelProperty("器械类别：（0=第一类器械；1=第二类器械；2=第三类器械）")
	private Integer deviceCategory;

	/**
	 * 是否赠品 1是 0否
	 */
	private Integer isGift;

	/**
	 * 服务项目id
	 */
	private Long spuServiceItemId;

	/**
	 * 是否删除 0否 1是
	 */
	private Integer isDeleted;

	/**
	 * 主数据商品业务标签: the tag codes, comma separated
	 */
	private String bussinessTag;

	/**
	 * Codes are zero-based: the device class is the code plus one, so 0 is class one and 2 is
	 * class three.
	 */
	public Integer getDeviceCategory() {
		return deviceCategory;
	}

	public void setDeviceCategory(Integer deviceCategory) {
		this.deviceCategory = deviceCategory;
	}

	/**
	 * isGift and spuServiceItemId are set independently; a gift flag of 1 does not require a
	 * service item id.
	 */
	public Integer getIsGift() {
		return isGift;
	}

	public void setIsGift(Integer isGift) {
		this.isGift = isGift;
	}

	public Long getSpuServiceItemId() {
		return spuServiceItemId;
	}

	public void setSpuServiceItemId(Long spuServiceItemId) {
		this.spuServiceItemId = spuServiceItemId;
	}

	/**
	 * isDeleted holds 0 or 1 per its comment and is kept apart from bpIsDeleted; neither setter
	 * touches the other.
	 */
	public Integer getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getDrugName() {
		return drugName;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	/**
	 * Holds the codes joined by commas: getBussinessTag().split(",") yields one element per code,
	 * so two codes give two elements, split drops trailing empty strings, and a null value throws
	 * NullPointerException.
	 */
	public String getBussinessTag() {
		return bussinessTag;
	}

	public void setBussinessTag(String bussinessTag) {
		this.bussinessTag = bussinessTag;
	}
}

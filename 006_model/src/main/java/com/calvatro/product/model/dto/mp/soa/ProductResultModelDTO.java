/*
 * Holds one product query result with the attributes a plain ProductResultDTO lacks: shelf life,
 * standard-product type, a large block of medicine label text, healthcare-insurance data, price
 * and stock sync flags, and dosing fields with their units. There is no logic. Each accessor reads
 * or writes exactly one private field without any check, so null, blank and out-of-range values
 * are stored as given. Many accessors override ones inherited from ProductResultDTO, so callers
 * holding a parent-typed reference still read and write this class's own fields. Fields can be
 * filled in any order and read back at any time.
 */
package com.calvatro.product.model.dto.mp.soa;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Subclassing lets an instance go wherever a ProductResultDTO is expected. The overridden
 * accessors then route those callers to the fields declared here, not to whatever the parent
 * implementation would use.
 */
public class ProductResultModelDTO extends ProductResultDTO {
    /**
     * 保质期天数
     */
    private String shelflifeDays;
    /**
     * 标品类型
     */
    private Integer type;

    /**
     * 销售库存单位对应的计算单位ID
     */
    private Long saleCalcUnitId;
    /**
     * 医药属性信息
     */
    private String medicalName;
    /**
     * Its accessors override the parent's, so reads through either the parent or this type return
     * this field.
     */
    private String drugStandardCode;

    // 医药通用名拼音
    private String medicalGeneralNamePy;

    /**
     * The abbreviation accessors are new in this class, while the address and phone accessors
     * override the parent's. A caller using only the parent type therefore cannot reach the
     * abbreviation.
     */
    private String medicalManufacturerAbbv;
    private String medicalManufacturerAddress;
    private String medicalManufacturerPhone;
    /**
     * Package and carton barcodes are separate strings, apart from the barcode field further down.
     * Nothing here checks that they agree or differ.
     */
    private String medicalPackageBarcode;
    private String medicalCartonBarcode;
    /**
     * Approval expiration and expiration are free text, unlike approvalNumberValidityPeriod below,
     * which is a Date. They are compared as strings unless a caller parses them.
     */
    private String medicalApprovalExpiration;
    private String medicalExpiration;
    /**
     * The label-text fields from components through effects are plain strings with overriding
     * accessors. No length, format or emptiness rule is enforced.
     */
    private String medicalComponents;
    private String medicalStorage;
    private String medicalTraits;
    private String medicalPackage;
    private String categoryOfAction;
    private String medicalPregnant;
    private String medicalChild;
    private String medicalUsageNote;
    private String medicalOldAge;
    private String medicalSideEffects;
    private String medicalClinicalTrials;
    private String medicalTaboos;
    private String medicalExcessiveAmount;
    private String medicalNotes;
    private String medicalToxicology;
    private String medicalSuitPopulation;
    private String medicalDynamics;
    private String medicalUnsuitPopulation;
    private String medicalExceptionalPopulation;
    private String medicalExecutionStandard;
    private String medicalMutualEffects;
    /**
     * Approval and update dates are java.util.Date values. Their setters store the passed object
     * itself.
     */
    private Date medicalApproveDate;
    private String medicalEffects;
    private Date medicalUpdateDate;
    /**
     * These four Integer markers are boxed, so null is a possible value distinct from 0. Unboxing
     * an unset one into an int throws NullPointerException.
     */
    private Integer medicalEphedrine;
    private Integer medicalAntibiotics;
    private Integer medicalAbortion;
    private Integer medicalMedicare;
    /**
     * Disease and symptom text whose accessors are added in this class rather than overridden, so
     * they are invisible through the parent type.
     */
    private String synMedicalDisease;
    private String synMedicalSymptom;
    /**
     * 国药准字
     */
    private String registrationNo;

    /**
     * Stored as given, with no normalisation of the place name.
     */
    private String chineseMedicinalPlaceOfOrigin;

    /**
     * 采购申报范围解释
     */
    private String prodscopenoId;
    /**
     * This pairs with prodscopenoId above, yet both are independent strings. Setting one never
     * updates or validates the other.
     */
    private String prodscopenoDescribe;
    /**
     * 重复sku
     */
    private String duplicateSku;
    
    /**
     * 是否同步价格
     */
    private Integer isSyncPrice;
    
    /**
     * 是否同步库存
     */
    private Integer isSyncStock;
    
    /**
     * 批准文号有效期时间
     */
    private Date approvalNumberValidityPeriod;
    /**
     * 是否为医保商品：0否 1是
     */
    private Integer healthcareFlag;
    
    /**
     * 商家医保编号
     */
    private String healthcareCode; 
    /**
     * 医保商品分类 ：甲类、乙类
     */
    private String healthcareType;
    
    /**
     * 医保备案号
     */
    private String healthcareRemark;
    
    /**
	 * 功效简介
	 */
	private String healthFunction;

	/**
	 * 用法用量
	 */
	private String  usageMethod;
	
	/**
	 * 国际条码
	 */
	private String   barcode;
	
	/**
	 * 商品种类(保健品)
	 */
	private Integer typeOfProduct;
	
	/**
	 * 禁售标记
	 */
	private Integer forbidSaleFlag;
	
	
	/**
	 * 包装单位：小包装单位 最小： 支 袋 瓶 桶 条 盒 包
	 */
	private String   packingUnit;
	/**
	 * 小包装剂量：写属性名称和数值，如：800mg/10ml
	 */
	private String smallDose;
	
	
	/**
	 * 小包装规格：写属性名称和数值，如：60ml/180g
	 */
	private String smallPackages;
	/**
	 * 小包装剂型：如片剂、丸剂、口腔膜剂等
	 */
	private String smallDosageForm;
	/**
	 * 总剂量：如：3000mg、30T、30袋、30板等
	 */
	private String totalDose;
	/**
	 * 给药涂径 :口服和经口非肠道给：口固体制剂服、口液体制剂和糊剂型口服、口含片或舌下片口服、口外用固体制剂口服、口咀嚼片口服、口肌内注射、口皮下注射、口静脉注射、口外用固体制剂、口其他和别处说明的
	 */
	private String administration;
	/**
	 * 服用量：小包装剂量*每次服用盒数
	 */
	private String consumption;
	/**
	 * 间隔时间:°天，°周，°月，°年
	 */
	private Integer intervalTime;
	
	/**
	 * Shelf life is a String, not a number. A caller doing date arithmetic must parse it, and a
	 * blank or non-numeric value such as "30天" passes through unchanged.
	 */
	public String getShelflifeDays() {
		return shelflifeDays;
	}
	
	public void setShelflifeDays(String shelflifeDays) {
		this.shelflifeDays = shelflifeDays;
	}
    /**
     * This returns the field declared here, so a parent implementation of getType is never
     * consulted for this class.
     */
    @Override
    public Integer getType() {
        return type;
    }
    /**
     * It is overridden alongside getType so that writes and reads of the type go to the same
     * field.
     */
    @Override
    public void setType(Integer type) {
        this.type = type;
    }

	/**
	 * This is a boxed Long and returns null until set.
	 */
	public Long getSaleCalcUnitId() {
		return saleCalcUnitId;
	}

	public void setSaleCalcUnitId(Long saleCalcUnitId) {
		this.saleCalcUnitId = saleCalcUnitId;
	}

	@Override
	public String getMedicalName() {
		return medicalName;
	}

	@Override
	public void setMedicalName(String medicalName) {
		this.medicalName = medicalName;
	}

	@Override
	public String getDrugStandardCode() {
		return drugStandardCode;
	}

	@Override
	public void setDrugStandardCode(String drugStandardCode) {
		this.drugStandardCode = drugStandardCode;
	}

	public String getMedicalManufacturerAbbv() {
		return medicalManufacturerAbbv;
	}

	public void setMedicalManufacturerAbbv(String medicalManufacturerAbbv) {
		this.medicalManufacturerAbbv = medicalManufacturerAbbv;
	}

	@Override
	public String getMedicalManufacturerAddress() {
		return medicalManufacturerAddress;
	}

	@Override
	public void setMedicalManufacturerAddress(String medicalManufacturerAddress) {
		this.medicalManufacturerAddress = medicalManufacturerAddress;
	}

	@Override
	public String getMedicalManufacturerPhone() {
		return medicalManufacturerPhone;
	}

	@Override
	public void setMedicalManufacturerPhone(String medicalManufacturerPhone) {
		this.medicalManufacturerPhone = medicalManufacturerPhone;
	}

	/**
	 * The package barcode is held apart from the carton barcode and from barcode, so setting one
	 * leaves the others untouched.
	 */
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

	/**
	 * This returns the raw string. Code comparing expirations must parse it itself, since string
	 * order is not date order.
	 */
	public String getMedicalApprovalExpiration() {
		return medicalApprovalExpiration;
	}

	public void setMedicalApprovalExpiration(String medicalApprovalExpiration) {
		this.medicalApprovalExpiration = medicalApprovalExpiration;
	}

	@Override
	public String getMedicalExpiration() {
		return medicalExpiration;
	}

	@Override
	public void setMedicalExpiration(String medicalExpiration) {
		this.medicalExpiration = medicalExpiration;
	}

	@Override
	public String getMedicalComponents() {
		return medicalComponents;
	}

	@Override
	public void setMedicalComponents(String medicalComponents) {
		this.medicalComponents = medicalComponents;
	}

	@Override
	public String getMedicalStorage() {
		return medicalStorage;
	}

	@Override
	public void setMedicalStorage(String medicalStorage) {
		this.medicalStorage = medicalStorage;
	}

	@Override
	public String getMedicalTraits() {
		return medicalTraits;
	}

	@Override
	public void setMedicalTraits(String medicalTraits) {
		this.medicalTraits = medicalTraits;
	}

	@Override
	public String getMedicalPackage() {
		return medicalPackage;
	}

	@Override
	public void setMedicalPackage(String medicalPackage) {
		this.medicalPackage = medicalPackage;
	}

	@Override
	public String getCategoryOfAction() {
		return categoryOfAction;
	}

	@Override
	public void setCategoryOfAction(String categoryOfAction) {
		this.categoryOfAction = categoryOfAction;
	}

	@Override
	public String getMedicalPregnant() {
		return medicalPregnant;
	}

	@Override
	public void setMedicalPregnant(String medicalPregnant) {
		this.medicalPregnant = medicalPregnant;
	}

	@Override
	public String getMedicalChild() {
		return medicalChild;
	}

	@Override
	public void setMedicalChild(String medicalChild) {
		this.medicalChild = medicalChild;
	}

	@Override
	public String getMedicalUsageNote() {
		return medicalUsageNote;
	}

	@Override
	public void setMedicalUsageNote(String medicalUsageNote) {
		this.medicalUsageNote = medicalUsageNote;
	}

	@Override
	public String getMedicalOldAge() {
		return medicalOldAge;
	}

	@Override
	public void setMedicalOldAge(String medicalOldAge) {
		this.medicalOldAge = medicalOldAge;
	}

	@Override
	public String getMedicalSideEffects() {
		return medicalSideEffects;
	}

	@Override
	public void setMedicalSideEffects(String medicalSideEffects) {
		this.medicalSideEffects = medicalSideEffects;
	}

	@Override
	public String getMedicalClinicalTrials() {
		return medicalClinicalTrials;
	}

	@Override
	public void setMedicalClinicalTrials(String medicalClinicalTrials) {
		this.medicalClinicalTrials = medicalClinicalTrials;
	}

	@Override
	public String getMedicalTaboos() {
		return medicalTaboos;
	}

	@Override
	public void setMedicalTaboos(String medicalTaboos) {
		this.medicalTaboos = medicalTaboos;
	}

	@Override
	public String getMedicalExcessiveAmount() {
		return medicalExcessiveAmount;
	}

	@Override
	public void setMedicalExcessiveAmount(String medicalExcessiveAmount) {
		this.medicalExcessiveAmount = medicalExcessiveAmount;
	}

	@Override
	public String getMedicalNotes() {
		return medicalNotes;
	}

	@Override
	public void setMedicalNotes(String medicalNotes) {
		this.medicalNotes = medicalNotes;
	}

	@Override
	public String getMedicalToxicology() {
		return medicalToxicology;
	}

	@Override
	public void setMedicalToxicology(String medicalToxicology) {
		this.medicalToxicology = medicalToxicology;
	}

	@Override
	public String getMedicalSuitPopulation() {
		return medicalSuitPopulation;
	}

	@Override
	public void setMedicalSuitPopulation(String medicalSuitPopulation) {
		this.medicalSuitPopulation = medicalSuitPopulation;
	}

	@Override
	public String getMedicalDynamics() {
		return medicalDynamics;
	}

	@Override
	public void setMedicalDynamics(String medicalDynamics) {
		this.medicalDynamics = medicalDynamics;
	}

	@Override
	public String getMedicalUnsuitPopulation() {
		return medicalUnsuitPopulation;
	}

	@Override
	public void setMedicalUnsuitPopulation(String medicalUnsuitPopulation) {
		this.medicalUnsuitPopulation = medicalUnsuitPopulation;
	}

	@Override
	public String getMedicalExceptionalPopulation() {
		return medicalExceptionalPopulation;
	}

	@Override
	public void setMedicalExceptionalPopulation(
			String medicalExceptionalPopulation) {
		this.medicalExceptionalPopulation = medicalExceptionalPopulation;
	}

	@Override
	public String getMedicalExecutionStandard() {
		return medicalExecutionStandard;
	}

	@Override
	public void setMedicalExecutionStandard(String medicalExecutionStandard) {
		this.medicalExecutionStandard = medicalExecutionStandard;
	}

	@Override
	public String getMedicalMutualEffects() {
		return medicalMutualEffects;
	}

	@Override
	public void setMedicalMutualEffects(String medicalMutualEffects) {
		this.medicalMutualEffects = medicalMutualEffects;
	}

	/**
	 * This returns the stored Date itself, not a copy. A caller that calls setTime on the result
	 * changes this object's approval date too.
	 */
	@Override
	public Date getMedicalApproveDate() {
		return medicalApproveDate;
	}

	@Override
	public void setMedicalApproveDate(Date medicalApproveDate) {
		this.medicalApproveDate = medicalApproveDate;
	}

	@Override
	public String getMedicalEffects() {
		return medicalEffects;
	}

	@Override
	public void setMedicalEffects(String medicalEffects) {
		this.medicalEffects = medicalEffects;
	}

	/**
	 * Like the approval date, the update date is shared by reference with whoever set or read it.
	 */
	@Override
	public Date getMedicalUpdateDate() {
		return medicalUpdateDate;
	}

	@Override
	public void setMedicalUpdateDate(Date medicalUpdateDate) {
		this.medicalUpdateDate = medicalUpdateDate;
	}

	/**
	 * This returns null when never set, so a check such as getMedicalEphedrine() == 1 throws
	 * NullPointerException for an unset value.
	 */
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

	/**
	 * This marker is separate from healthcareFlag below. Setting one does not touch the other, so
	 * they can disagree.
	 */
	public Integer getMedicalMedicare() {
		return medicalMedicare;
	}

	public void setMedicalMedicare(Integer medicalMedicare) {
		this.medicalMedicare = medicalMedicare;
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
	 * This overrides the parent accessor, so the registration number is stored only in this
	 * class's field.
	 */
	@Override
	public String getRegistrationNo() {
		return registrationNo;
	}

	@Override
	public void setRegistrationNo(String registrationNo) {
		this.registrationNo = registrationNo;
	}
	
	public String getChineseMedicinalPlaceOfOrigin() {
		return chineseMedicinalPlaceOfOrigin;
	}
	
	public void setChineseMedicinalPlaceOfOrigin(
			String chineseMedicinalPlaceOfOrigin) {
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

	/**
	 * This overrides the parent's accessor and stores the value as one String without splitting or
	 * deduplicating it.
	 */
	@Override
	public String getDuplicateSku() {
		return duplicateSku;
	}

	@Override
	public void setDuplicateSku(String duplicateSku) {
		this.duplicateSku = duplicateSku;
	}

	/**
	 * Because the getter is named getIsSyncPrice, JavaBeans introspection reports the property as
	 * "isSyncPrice", not "syncPrice". Mappers keyed on the property name must use that spelling.
	 */
	public Integer getIsSyncPrice() {
		return isSyncPrice;
	}

	public void setIsSyncPrice(Integer isSyncPrice) {
		this.isSyncPrice = isSyncPrice;
	}

	/**
	 * The same naming rule applies here: the bean property is "isSyncStock". The value is an
	 * Integer, so null, 0, 1 or any other number is accepted.
	 */
	public Integer getIsSyncStock() {
		return isSyncStock;
	}

	public void setIsSyncStock(Integer isSyncStock) {
		this.isSyncStock = isSyncStock;
	}

	/**
	 * The validity date is stored by reference, so later changes to the passed Date show through
	 * this getter.
	 */
	public Date getApprovalNumberValidityPeriod() {
		return approvalNumberValidityPeriod;
	}

	public void setApprovalNumberValidityPeriod(Date approvalNumberValidityPeriod) {
		this.approvalNumberValidityPeriod = approvalNumberValidityPeriod;
	}

	/**
	 * The field comment lists 0 and 1, but this setter accepts any Integer, including null and
	 * values such as 2.
	 */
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

	/**
	 * This holds free text. Nothing restricts it to the classes named in the field comment.
	 */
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
	 * This overrides the parent's accessor, as does the usage-method pair below.
	 */
	@Override
	public String getHealthFunction() {
		return healthFunction;
	}

	@Override
	public void setHealthFunction(String healthFunction) {
		this.healthFunction = healthFunction;
	}

	@Override
	public String getUsageMethod() {
		return usageMethod;
	}

	@Override
	public void setUsageMethod(String usageMethod) {
		this.usageMethod = usageMethod;
	}

	/**
	 * This is not an override, unlike the neighbouring accessors. A parent-typed reference cannot
	 * reach this barcode.
	 */
	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	/**
	 * This overrides the parent, and the value is a boxed Integer that stays null until set.
	 */
	@Override
	public Integer getTypeOfProduct() {
		return typeOfProduct;
	}

	@Override
	public void setTypeOfProduct(Integer typeOfProduct) {
		this.typeOfProduct = typeOfProduct;
	}

	/**
	 * This overrides the parent. No range is enforced, so any Integer, including null, is stored
	 * as given.
	 */
	@Override
	public Integer getForbidSaleFlag() {
		return forbidSaleFlag;
	}

	@Override
	public void setForbidSaleFlag(Integer forbidSaleFlag) {
		this.forbidSaleFlag = forbidSaleFlag;
	}

	public String getPackingUnit() {
		return packingUnit;
	}

	public void setPackingUnit(String packingUnit) {
		this.packingUnit = packingUnit;
	}

	/**
	 * The dose string and smallDoseUnit are set separately, and nothing keeps them consistent. For
	 * example, storing "800mg/10ml" here leaves smallDoseUnit null until someone sets it.
	 */
	public String getSmallDose() {
		return smallDose;
	}

	public void setSmallDose(String smallDose) {
		this.smallDose = smallDose;
	}

	public String getSmallPackages() {
		return smallPackages;
	}

	public void setSmallPackages(String smallPackages) {
		this.smallPackages = smallPackages;
	}

	public String getSmallDosageForm() {
		return smallDosageForm;
	}

	public void setSmallDosageForm(String smallDosageForm) {
		this.smallDosageForm = smallDosageForm;
	}

	/**
	 * This stores the total dose text as given. The matching totalDoseUnit is set on its own.
	 */
	public String getTotalDose() {
		return totalDose;
	}

	public void setTotalDose(String totalDose) {
		this.totalDose = totalDose;
	}

	public String getAdministration() {
		return administration;
	}

	public void setAdministration(String administration) {
		this.administration = administration;
	}

	/**
	 * The field comment describes this as small-pack dose times boxes per intake, but no
	 * multiplication happens here. Setting "1600mg" stores "1600mg" whatever smallDose holds.
	 */
	public String getConsumption() {
		return consumption;
	}

	public void setConsumption(String consumption) {
		this.consumption = consumption;
	}

	/**
	 * This holds only the Integer count. A null return means it was never set, not zero.
	 */
	public Integer getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(Integer intervalTime) {
		this.intervalTime = intervalTime;
	}
	

	/**
	 * These unit accessors read fields declared further down. Java resolves fields by name
	 * regardless of declaration order, so the layout has no effect.
	 */
	public String getSmallDoseUnit() {
		return smallDoseUnit;
	}

	public void setSmallDoseUnit(String smallDoseUnit) {
		this.smallDoseUnit = smallDoseUnit;
	}

	public String getSmallPackagesUnit() {
		return smallPackagesUnit;
	}

	public void setSmallPackagesUnit(String smallPackagesUnit) {
		this.smallPackagesUnit = smallPackagesUnit;
	}

	/**
	 * The consumption unit is stored apart from consumption, so a caller writing both should set
	 * them together to keep them matched.
	 */
	public String getConsumptionUnit() {
		return consumptionUnit;
	}

	public void setConsumptionUnit(String consumptionUnit) {
		this.consumptionUnit = consumptionUnit;
	}

	public String getSmallDosageFormUnit() {
		return smallDosageFormUnit;
	}

	public void setSmallDosageFormUnit(String smallDosageFormUnit) {
		this.smallDosageFormUnit = smallDosageFormUnit;
	}

	/**
	 * The total dose unit pairs with totalDose but is held independently of it.
	 */
	public String getTotalDoseUnit() {
		return totalDoseUnit;
	}

	public void setTotalDoseUnit(String totalDoseUnit) {
		this.totalDoseUnit = totalDoseUnit;
	}

	/**
	 * 小包装剂量单位
	 */
	private String smallDoseUnit;
	/**
	 * 小包装规格单位
	 */
	private String smallPackagesUnit;
	/**
	 * 服用量单位
	 */
	private String consumptionUnit;
	/**
	 * 小包装剂型单位
	 */
	private String smallDosageFormUnit;
	/**
	 * 总剂量单位
	 */
	private String totalDoseUnit;

	//频率天数
	private Integer dayFrequency;
	/**
	 * This returns a boxed Integer and is null until set.
	 */
	public Integer getDayFrequency() {
		return dayFrequency;
	}
	public void setDayFrequency(Integer dayFrequency) {
		this.dayFrequency = dayFrequency;
	}
	/**
	 * The total packaging dose is a BigDecimal, so equals also compares scale: 1.0 and 1.00 are
	 * not equal by equals but compare as 0 with compareTo.
	 */
	public BigDecimal getTotalPackagingDose() {
		return totalPackagingDose;
	}
	public void setTotalPackagingDose(BigDecimal totalPackagingDose) {
		this.totalPackagingDose = totalPackagingDose;
	}
	/**
	 * The packaging dose unit is separate from the BigDecimal amount. The amount carries no unit
	 * of its own.
	 */
	public String getTotalPackagingDoseUnit() {
		return totalPackagingDoseUnit;
	}
	public void setTotalPackagingDoseUnit(String totalPackagingDoseUnit) {
		this.totalPackagingDoseUnit = totalPackagingDoseUnit;
	}
	//总包装剂量
	private BigDecimal totalPackagingDose;
	//总包装剂量单位
	private String totalPackagingDoseUnit;

	/**
	 * The pinyin field is declared near the top, but its accessors sit here and override the
	 * parent's, so parent-typed callers read this field.
	 */
	@Override
	public String getMedicalGeneralNamePy() {
		return medicalGeneralNamePy;
	}

	@Override
	public void setMedicalGeneralNamePy(String medicalGeneralNamePy) {
		this.medicalGeneralNamePy = medicalGeneralNamePy;
	}
}

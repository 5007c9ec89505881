/*
 * Describes one product's catalog and instruction data as a flat serializable bean of 137 fields,
 * each with a plain getter and setter and no other behaviour. The fields cover identifiers,
 * category and brand links, size and weight, return and shelf-life periods, invoice and supplier
 * settings, and a long run of medical and drug-label texts. Nothing is validated, defaulted or
 * derived, so every field is null until set and each getter returns exactly the stored reference.
 * Related values, such as the several deletion and sale flags, are independent, and whoever fills
 * the object must keep them consistent.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * All field types are Integer, Long, String, BigDecimal or Date, which are serializable
 * themselves, so Java serialization needs no extra handling here.
 */
public class ProductInstructionResponse implements Serializable {

    /**
     * Kept at 1, so adding a field later still lets older serialized instances load, with the new
     * field read as null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * typeOfProduct, type, skuType, medicalProductType and medicalType are distinct Integer codes.
     * The class neither restricts their values nor keeps them consistent with one another.
     */
    private Integer typeOfProduct;
    private String healthFunction;
    private String usageMethod;
    /**
     * healthcareFlag is an Integer, and healthcareCode, healthcareType and healthcareRemark are
     * Strings. Setting the flag neither requires nor clears the other three.
     */
    private Integer healthcareFlag;
    private String healthcareCode;
    private String healthcareType;
    private String healthcareRemark;
    /**
     * prodscopenoId is a String, unlike the Long id fields here, so it is compared with equals and
     * can hold any text.
     */
    private String prodscopenoId;
    private String prodscopenoDescribe;
    /**
     * yiqingFlag and the other Integer flags in this class are boxed, so a missing flag is null.
     * Testing flag == 1 unboxes and throws NullPointerException when the flag is unset, whereas
     * Integer.valueOf(1).equals(flag) returns false.
     */
    private Integer yiqingFlag;
    private String highRiskPrompt;
    /**
     * spuId, categoryId, brandId and the other Long ids are boxed too. Two equal ids held as
     * separate Long objects can compare false with ==, which compares references, while equals
     * compares values.
     */
    private Long spuId;
    /**
     * bpIsDeleted and isDeleted are separate flags, and nothing here makes one follow the other. A
     * reader has to decide which one applies.
     */
    private Integer bpIsDeleted;
    private Integer medicalProductType;
    /**
     * isLarge and isVirtual are Integer markers rather than booleans, so besides any stored number
     * they can also be null.
     */
    private Integer isLarge;
    private Integer skuType;
    private Integer isVirtual;
    private String keyWord;
    private String medicalDisease;
    private String medicalSymptom;
    /**
     * canReturnTime and overIsCanReturn are stored side by side with returnDays and
     * replacementDays, and none is computed from another.
     */
    private Integer canReturnTime;
    private Integer overIsCanReturn;
    /**
     * code is a free String with no uniqueness or format check in this class.
     */
    private String code;
    /**
     * synMedicalDisease and synMedicalSymptom are separate from medicalDisease and medicalSymptom.
     * Writing one does not update its counterpart.
     */
    private String synMedicalDisease;
    private String synMedicalSymptom;
    /**
     * minimumDosageUnit and dosageRules are Strings kept verbatim; no dosage is calculated from
     * them.
     */
    private String minimumDosageUnit;
    private String dosageRules;
    /**
     * merchantProdVolume, merchantProdLength, merchantProdWidth, merchantProdHeight, grossWeight,
     * netWeight and netWeightStart are BigDecimal values whose unit and scale this class does not
     * fix. equals on them also compares scale, so 1.5 and 1.50 are unequal, while compareTo
     * reports them as the same.
     */
    private BigDecimal merchantProdVolume;
    /**
     * shelflifeDays is a String, whereas guaranteeDays, returnDays and replacementDays are
     * Integers. Arithmetic on it first needs a parse, which throws NumberFormatException for text
     * that is not a whole number.
     */
    private String shelflifeDays;
    private Integer returnDays;
    /**
     * englishName, chineseName and medicalName are three independent name fields, and none falls
     * back to another when null.
     */
    private String englishName;
    private Long merchantCategoryId;
    private BigDecimal grossWeight;
    /**
     * subtitle and subtitleLan2 are independent Strings; either may be null while the other is
     * set.
     */
    private String subtitle;
    /**
     * artNo, barcode, fastCode, taxCode and the medical barcodes are Strings, so they keep leading
     * zeros that a numeric type would drop.
     */
    private String artNo;
    private Integer replacementDays;
    private BigDecimal netWeight;
    private BigDecimal netWeightStart;
    private String remark;
    private BigDecimal merchantProdLength;
    private BigDecimal merchantProdHeight;
    private Integer type;
    private String chineseName;
    private Integer guaranteeDays;
    private BigDecimal merchantProdWidth;
    /**
     * saleCalcUnitId is kept as a bare Long; no unit object is loaded or checked here.
     */
    private Long saleCalcUnitId;
    private Long categoryId;
    private Long brandId;
    private Integer warehouseType;
    private String subtitleLan2;
    private Integer useType;
    /**
     * machiningType, combineType, useType and warehouseType are Integer codes that this class
     * never checks.
     */
    private Integer machiningType;
    private Integer combineType;
    private String placeOriginName;
    private String fastCode;
    private Long mpModel;
    /**
     * categoryFullIdPath and backCategoryFullIdPath are Strings whose format this class neither
     * defines nor parses. categoryId and backCategoryId are stored separately and are not checked
     * against them.
     */
    private String categoryFullIdPath;
    /**
     * isInvoice, isForceInvoice and isVatInvoice are three independent Integer flags, and nothing
     * here ties isForceInvoice to isInvoice.
     */
    private Integer isInvoice;
    private Integer isForceInvoice;
    private Integer isVatInvoice;
    /**
     * expiryDateType, expiryDateValue and expiryDateUnit are separate Integers, and this class
     * computes no expiry date from them.
     */
    private Integer expiryDateType;
    private Integer expiryDateValue;
    private Integer expiryDateUnit;
    /**
     * faceValue is a BigDecimal, so an amount keeps its exact decimal digits instead of being
     * rounded as a double would be.
     */
    private BigDecimal faceValue;
    /**
     * isInnerSupplier sits with supplierCode, supplierId and supplierName. The three supplier
     * values are not looked up or matched against each other here.
     */
    private Integer isInnerSupplier;
    private String supplierCode;
    private Long supplierId;
    private String supplierName;
    private String taxCode;
    /**
     * batchStrategyId and outboundStrategy are a Long and an Integer held as given, with no lookup
     * behind either.
     */
    private Long batchStrategyId;
    private Integer outboundStrategy;
    /**
     * From medicalGeneralName onward most medical fields are free-text Strings with no length or
     * format rule. An empty string and null are both possible and remain distinct.
     */
    private String medicalGeneralName;
    private String medicalPotionType;
    private String medicalCenteredCode;
    private Integer medicalType;
    /**
     * medicalOtcType is an Integer separate from medicalType, and the class keeps no rule linking
     * them.
     */
    private Integer medicalOtcType;
    private String medicalManufacturer;
    private String medicalManufacturerAbbv;
    private String medicalPackageBarcode;
    private String medicalCartonBarcode;
    private String medicalApprovalNumber;
    /**
     * medicalApprovalExpiration and medicalExpiration are Strings, while medicalApproveDate,
     * medicalUpdateDate and approvalNumberValidityPeriod are Dates. Comparing an expiration with a
     * date therefore needs the String parsed first.
     */
    private String medicalApprovalExpiration;
    private String medicalExpiration;
    private String medicalTargetDisease;
    private String medicalComponents;
    private String medicalStorage;
    private String medicalTraits;
    private String medicalPackage;
    private String medicalStandard;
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
     * medicalApproveDate holds a mutable java.util.Date by reference. The setter does not copy it,
     * so changing the caller's Date afterwards changes this field too.
     */
    private Date medicalApproveDate;
    private String medicalEffects;
    private Date medicalUpdateDate;
    /**
     * medicalEphedrine, medicalAntibiotics, medicalAbortion and medicalMedicare are Integer
     * markers that accept any value, including null and numbers other than 0 or 1.
     */
    private Integer medicalEphedrine;
    private Integer medicalAntibiotics;
    private Integer medicalAbortion;
    private Integer medicalMedicare;
    /**
     * medicalGeneralNamePy is stored on its own and is not derived from medicalGeneralName.
     */
    private String medicalGeneralNamePy;
    private String medicalManufacturerAddress;
    private String medicalManufacturerPhone;
    /**
     * categoryOfAction, registrationNo and chineseMedicinalPlaceOfOrigin are Strings separate from
     * categoryId and placeOriginName, and they are not cross-checked.
     */
    private String categoryOfAction;
    private String medicalName;
    private String registrationNo;
    private String chineseMedicinalPlaceOfOrigin;
    /**
     * duplicateSku is a String rather than a flag or id, and it is returned exactly as set.
     */
    private String duplicateSku;
    private Long backCategoryId;
    private String backCategoryFullIdPath;
    /**
     * approvalNumberValidityPeriod holds a single Date instant.
     */
    private Date approvalNumberValidityPeriod;
    private String barcode;
    private String serveDetail;
    private String itemMerit;
    private String itemDefect;
    /**
     * canSale, forbidSaleFlag and isAvailable are three independent Integers. The value of one
     * does not force or override the others in this class.
     */
    private Integer canSale;
    /**
     * drugStandardCode and drugIdentificationCode are Strings stored beside medicalApprovalNumber,
     * and none of them is derived from another.
     */
    private String drugStandardCode;
    private Integer forbidSaleFlag;
    private String drugIdentificationCode;
    /**
     * deviceCategory is an Integer code independent of the medical type fields.
     */
    private Integer deviceCategory;
    private Integer isAvailable;
    /**
     * versionNo is carried as set; nothing here increments or compares it.
     */
    private Integer versionNo;
    /**
     * isGift and spuServiceItemId are set independently; a non-null spuServiceItemId does not
     * change isGift.
     */
    private Integer isGift;
    private Long spuServiceItemId;
    private Integer isDeleted;

    /**
     * Each getter in this class returns its field directly, or null if the field was never set.
     * Each setter assigns without validation, so no accessor has side effects on other fields.
     */
    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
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

    /**
     * Only the flag changes; healthcareCode, healthcareType and healthcareRemark keep their
     * current values.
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

    public Integer getYiqingFlag() {
        return yiqingFlag;
    }

    public void setYiqingFlag(Integer yiqingFlag) {
        this.yiqingFlag = yiqingFlag;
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

    /**
     * Accepts any Long, including null and negative values, because no id range is enforced.
     */
    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    /**
     * Returns only bpIsDeleted and does not consult isDeleted.
     */
    public Integer getBpIsDeleted() {
        return bpIsDeleted;
    }

    public void setBpIsDeleted(Integer bpIsDeleted) {
        this.bpIsDeleted = bpIsDeleted;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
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

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Stores the String exactly, so surrounding spaces and an empty string are kept rather than
     * trimmed or turned into null.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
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
     * Returns the stored BigDecimal, which is not computed from merchantProdLength,
     * merchantProdWidth and merchantProdHeight. For example, dimensions of 2, 3 and 4 need not
     * give a volume of 24 here.
     */
    public BigDecimal getMerchantProdVolume() {
        return merchantProdVolume;
    }

    public void setMerchantProdVolume(BigDecimal merchantProdVolume) {
        this.merchantProdVolume = merchantProdVolume;
    }

    /**
     * Returns the raw String. Callers needing a number must parse it and handle null and blank
     * values.
     */
    public String getShelflifeDays() {
        return shelflifeDays;
    }

    public void setShelflifeDays(String shelflifeDays) {
        this.shelflifeDays = shelflifeDays;
    }

    public Integer getReturnDays() {
        return returnDays;
    }

    /**
     * Stores the number as given, so 0, negative values and null are all kept. setReplacementDays
     * and setGuaranteeDays behave the same way.
     */
    public void setReturnDays(Integer returnDays) {
        this.returnDays = returnDays;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public Long getMerchantCategoryId() {
        return merchantCategoryId;
    }

    public void setMerchantCategoryId(Long merchantCategoryId) {
        this.merchantCategoryId = merchantCategoryId;
    }

    /**
     * grossWeight and netWeight are read independently, and nothing here requires grossWeight to
     * be at least netWeight.
     */
    public BigDecimal getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(BigDecimal grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public Integer getReplacementDays() {
        return replacementDays;
    }

    public void setReplacementDays(Integer replacementDays) {
        this.replacementDays = replacementDays;
    }

    public BigDecimal getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(BigDecimal netWeight) {
        this.netWeight = netWeight;
    }

    public BigDecimal getNetWeightStart() {
        return netWeightStart;
    }

    /**
     * Stores netWeightStart without comparing it to netWeight, so a start value larger than
     * netWeight is accepted.
     */
    public void setNetWeightStart(BigDecimal netWeightStart) {
        this.netWeightStart = netWeightStart;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getMerchantProdLength() {
        return merchantProdLength;
    }

    public void setMerchantProdLength(BigDecimal merchantProdLength) {
        this.merchantProdLength = merchantProdLength;
    }

    public BigDecimal getMerchantProdHeight() {
        return merchantProdHeight;
    }

    public void setMerchantProdHeight(BigDecimal merchantProdHeight) {
        this.merchantProdHeight = merchantProdHeight;
    }

    /**
     * Returns the Integer stored by setType, which is unrelated to typeOfProduct, skuType and the
     * other type codes.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Integer getGuaranteeDays() {
        return guaranteeDays;
    }

    public void setGuaranteeDays(Integer guaranteeDays) {
        this.guaranteeDays = guaranteeDays;
    }

    public BigDecimal getMerchantProdWidth() {
        return merchantProdWidth;
    }

    public void setMerchantProdWidth(BigDecimal merchantProdWidth) {
        this.merchantProdWidth = merchantProdWidth;
    }

    public Long getSaleCalcUnitId() {
        return saleCalcUnitId;
    }

    public void setSaleCalcUnitId(Long saleCalcUnitId) {
        this.saleCalcUnitId = saleCalcUnitId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getSubtitleLan2() {
        return subtitleLan2;
    }

    public void setSubtitleLan2(String subtitleLan2) {
        this.subtitleLan2 = subtitleLan2;
    }

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

    public Integer getMachiningType() {
        return machiningType;
    }

    public void setMachiningType(Integer machiningType) {
        this.machiningType = machiningType;
    }

    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    public String getFastCode() {
        return fastCode;
    }

    public void setFastCode(String fastCode) {
        this.fastCode = fastCode;
    }

    /**
     * Returns a Long, so assigning the result to a primitive long throws NullPointerException when
     * mpModel was never set.
     */
    public Long getMpModel() {
        return mpModel;
    }

    public void setMpModel(Long mpModel) {
        this.mpModel = mpModel;
    }

    public String getCategoryFullIdPath() {
        return categoryFullIdPath;
    }

    /**
     * Stores the path text only; categoryId is not updated to match.
     */
    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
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

    /**
     * Stores the count only. With expiryDateValue 30, the matching unit must still be set through
     * setExpiryDateUnit, since neither setter touches the other.
     */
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

    /**
     * Keeps the caller's BigDecimal. Because BigDecimal is immutable, sharing it cannot change
     * this field later.
     */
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

    /**
     * Returns supplierId alone. supplierCode and supplierName are read separately and are not
     * checked against it.
     */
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

    /**
     * Stores the approval number text without touching medicalApprovalExpiration or
     * approvalNumberValidityPeriod.
     */
    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getMedicalApprovalExpiration() {
        return medicalApprovalExpiration;
    }

    public void setMedicalApprovalExpiration(String medicalApprovalExpiration) {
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

    /**
     * Returns text rather than a number, so the caller must parse any amount out of it.
     */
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
     * Returns the same Date instance that is stored, so calling setTime on the result alters this
     * object.
     */
    public Date getMedicalApproveDate() {
        return medicalApproveDate;
    }

    public void setMedicalApproveDate(Date medicalApproveDate) {
        this.medicalApproveDate = medicalApproveDate;
    }

    public String getMedicalEffects() {
        return medicalEffects;
    }

    public void setMedicalEffects(String medicalEffects) {
        this.medicalEffects = medicalEffects;
    }

    /**
     * Like the other Date getters, this hands out the stored object itself. Take new
     * Date(d.getTime()) when an independent value is needed.
     */
    public Date getMedicalUpdateDate() {
        return medicalUpdateDate;
    }

    public void setMedicalUpdateDate(Date medicalUpdateDate) {
        this.medicalUpdateDate = medicalUpdateDate;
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

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getChineseMedicinalPlaceOfOrigin() {
        return chineseMedicinalPlaceOfOrigin;
    }

    public void setChineseMedicinalPlaceOfOrigin(String chineseMedicinalPlaceOfOrigin) {
        this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
    }

    public String getDuplicateSku() {
        return duplicateSku;
    }

    public void setDuplicateSku(String duplicateSku) {
        this.duplicateSku = duplicateSku;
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

    public Date getApprovalNumberValidityPeriod() {
        return approvalNumberValidityPeriod;
    }

    /**
     * Keeps the caller's Date object itself, so modifying that object afterwards also changes this
     * field.
     */
    public void setApprovalNumberValidityPeriod(Date approvalNumberValidityPeriod) {
        this.approvalNumberValidityPeriod = approvalNumberValidityPeriod;
    }

    /**
     * barcode is separate from medicalPackageBarcode and medicalCartonBarcode, and reading one
     * never returns another.
     */
    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getServeDetail() {
        return serveDetail;
    }

    public void setServeDetail(String serveDetail) {
        this.serveDetail = serveDetail;
    }

    public String getItemMerit() {
        return itemMerit;
    }

    public void setItemMerit(String itemMerit) {
        this.itemMerit = itemMerit;
    }

    public String getItemDefect() {
        return itemDefect;
    }

    public void setItemDefect(String itemDefect) {
        this.itemDefect = itemDefect;
    }

    public Integer getCanSale() {
        return canSale;
    }

    /**
     * Sets canSale alone; forbidSaleFlag and isAvailable are left as they were.
     */
    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getDrugStandardCode() {
        return drugStandardCode;
    }

    public void setDrugStandardCode(String drugStandardCode) {
        this.drugStandardCode = drugStandardCode;
    }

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

    public Integer getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(Integer deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    /**
     * Overwrites versionNo with the given value, which may be lower than the current one or null.
     */
    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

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
     * Returns only this object's isDeleted value. bpIsDeleted is read through getBpIsDeleted and
     * is not combined with it.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    /**
     * Assigns the flag as given. null is accepted and leaves the object with no deletion state
     * set.
     */
    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}

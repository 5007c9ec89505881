/*
 * Holds one merchant SKU's medical product record as a Serializable bean. Prices are kept as text,
 * classification codes as Integer, and the rest is grouped into safety, detail, basic, leaflet,
 * epidemic-control and extended regions. There is no logic: every field has a plain getter and
 * setter with no validation, defaults or cross-field rules. Every field starts null, and any
 * value, including null, passes straight through. Fields with similar meaning, such as usage and
 * usageMethod or the several name and price fields, are stored independently, so a caller must
 * fill each one it needs.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description 蚂蚁商品数据对象
 **/
public class MayiProductVO implements Serializable {

    /**
     * Fixing the serialization id stops Java from deriving one from the class shape. Adding or
     * removing fields therefore still lets earlier streams deserialize, and fields missing from
     * such a stream come back null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 商家SKU ID
     */
    private Long merchantSkuId;

    /**
     * 商家名称
     */
    private String merchantName;

    /**
     * 原价
     */
    private String price;

    /**
     * 销售价
     */
    private String salesPrice;

    /**
     * 品牌
     */
    private String brand;

    /**
     * 商家类型
     */
    private Integer merchantType;

    /**
     * 医药商品类型
     */
    private Integer medicalProductType;

    /**
     * 适宜人群
     */
    private String appropriateType;

    /**
     * 症状
     */
    private String symptom;

    /**
     * 剂型
     */
    private String categories;

    //#region 【安全性数据】

    /**
     * 用法用量
     */
    private String dosage;

    /**
     * 疗程
     */
    private String period;

    /**
     * 贮藏条件
     */
    private String storeCondition;

    /**
     * 禁忌
     */
    private String contraindication;

    /**
     * 注意事项
     */
    private String matters;

    /**
     * 不良反应
     */
    private String adverseReaction;

    /**
     * 适用疾病
     */
    private String adaptationDisease;

    //#region 【商品详情】

    /**
     * 主要成分
     */
    private String constituent;

    /**
     * 性状
     */
    private String character;

    /**
     * 批准文号
     */
    private String approvalNumber;

    /**
     * 生产厂家
     */
    private String manufactureFactory;

    /**
     * 使用方法
     */
    private String usage;

    //#endregion
    //#region 【基础数据】

    /**
     * 通用名称
     */
    private String commonName;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * 中文商品名称
     */
    private String chinese;

    /**
     * 药品类型
     */
    private Integer drugType;

    /**
     * 适应症
     */
    private String illness;

    /**
     * 规格
     */
    private String specification;

    /**
     * 商家系数价格
     */
    private String merchantPrice;

    /**
     * 计量单位编码
     */
    private String unitOfMeasurement;
    //#endregion
    //#region 【说明书数据】

    /**
     *功能分类
     */
    private String explainFunctionCategory;
    /**
     *适用人群
     */
    private String explainPeopleSuitble;
    /**
     *不适用人群
     */
    private String explainNotSuitableCrowd;
    /**
     *药物特殊人群
     */
    private String explainMedicationsSpecialPopulations;
    /**
     *药物相互作用
     */
    private String explainMedicineInteractions;
    /**
     *药理作用
     */
    private String explainPharmacologicalAction;
    /**
     *包装
     */
    private String explainPackage;
    /**
     *孕妇用药
     */
    private String explainPregnantWomenMedication;
    /**
     *儿童用药
     */
    private String explainChildrenMedication;
    /**
     *老人用药
     */
    private String explainElderlyMedication;
    /**
     *临床实验
     */
    private String explainClinicalExperiments;
    /**
     *过量
     */
    private String explainOverdose;
    /**
     *药理毒理
     */
    private String explainPharmacologyToxicology;
    /**
     *药代动力学
     */
    private String explainPharmacokinetics;
    /**
     *执行标准
     */
    private String explainExecutiveStandard;
    /**
     *批准日期
     */
    private String explainApprovedDate;
    /**
     *修改日期
     */
    private String explainModifiedDate;
    /**
     *生产公司名称
     */
    private String explainProductionCompanyName;
    /**
     *生产公司地址
     */
    private String explainProductionCompanyAddr;
    /**
     *生产公司电话
     */
    private String explainProductionCompanyPhone;
    /**
     *适合肤质
     */
    private String explainSuitableSkin;
    /**
     *说明
     */
    private String explainInstructions;
    /**
     *医疗器械：适用范围
     */
    private String explainDeviceApplicableScope;
    /**
     *医疗器械：注册证号
     */
    private String explainDeviceRegistrationNumber;
    /**
     *医疗器械：性能结构
     */
    private String explainDevicePerformance;
    /**
     *医疗器械：类型
     */
    private String explainDeviceType;
    /**
     *医疗器械：结构组成
     */
    private String explainDeviceStructureComposition;

    //#endregion
    //#region 【疫情防控数据】

    private Long refId;

    /**
     * 是否为疫情防控药品
     */
    private Integer yiqingFlag;

    /**
     * The only java.util.Date field. Date is mutable, and the accessors pass the same object in
     * and out.
     */
    private Date updateTime;
    //#endregion
    //#region 【扩充数据】

    private String drugStandardCode;

    /**
     * Separate from productName, commonName and chinese; nothing here copies one into another.
     */
    private String drugName;

    /**
     * Kept as a String, so leading zeros and non-digit characters survive unchanged.
     */
    private String drugIdentificationCode;

    /**
     * Integer code with no mapping in this class; any value, including null, is accepted.
     */
    private Integer deviceCategory;

    /**
     * 使用方法
     */
    private String usageMethod;

    //#endregion

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Keeps the caller's Date reference. Later changes the caller makes to that Date show up here.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Boxed Integer that is null until set. Unboxing it into an int at the call site throws
     * NullPointerException for a record that never had the flag assigned, and the same holds for
     * every Integer getter in this class.
     */
    public Integer getYiqingFlag() {
        return yiqingFlag;
    }

    public void setYiqingFlag(Integer yiqingFlag) {
        this.yiqingFlag = yiqingFlag;
    }

    /**
     * Boxed Long, null until set. No uniqueness or range is checked here.
     */
    public Long getMerchantSkuId() {
        return merchantSkuId;
    }

    public void setMerchantSkuId(Long merchantSkuId) {
        this.merchantSkuId = merchantSkuId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Prices are Strings, so no parsing, rounding or format check happens here. For example,
     * "12.50" comes back as exactly "12.50", and "abc" is stored just as readily, so callers must
     * parse and validate.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Independent of price; nothing enforces that the sales price is at or below the original
     * price.
     */
    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Integer code whose values this class does not define. Any integer or null is accepted.
     */
    public Integer getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(Integer merchantType) {
        this.merchantType = merchantType;
    }

    /**
     * Stored apart from explainPeopleSuitble and explainNotSuitableCrowd; setting one leaves the
     * others as they were.
     */
    public String getAppropriateType() {
        return appropriateType;
    }

    public void setAppropriateType(String appropriateType) {
        this.appropriateType = appropriateType;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    /**
     * A single String despite the plural name. If several values are meant, the writer must pack
     * them into one string and the reader must split them again.
     */
    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    /**
     * One of three usage-related texts, alongside usage and usageMethod. Each is set on its own,
     * and none falls back to another when null.
     */
    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getStoreCondition() {
        return storeCondition;
    }

    public void setStoreCondition(String storeCondition) {
        this.storeCondition = storeCondition;
    }

    public String getContraindication() {
        return contraindication;
    }

    public void setContraindication(String contraindication) {
        this.contraindication = contraindication;
    }

    public String getMatters() {
        return matters;
    }

    public void setMatters(String matters) {
        this.matters = matters;
    }

    public String getAdverseReaction() {
        return adverseReaction;
    }

    public void setAdverseReaction(String adverseReaction) {
        this.adverseReaction = adverseReaction;
    }

    public String getAdaptationDisease() {
        return adaptationDisease;
    }

    public void setAdaptationDisease(String adaptationDisease) {
        this.adaptationDisease = adaptationDisease;
    }

    public String getConstituent() {
        return constituent;
    }

    public void setConstituent(String constituent) {
        this.constituent = constituent;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getApprovalNumber() {
        return approvalNumber;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    public String getManufactureFactory() {
        return manufactureFactory;
    }

    public void setManufactureFactory(String manufactureFactory) {
        this.manufactureFactory = manufactureFactory;
    }

    /**
     * Carries the same label as usageMethod but is a different field, so reading this one returns
     * null when only usageMethod was set.
     */
    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    /**
     * One of three Integer type codes, together with medicalProductType and deviceCategory. None
     * is checked against the others, so a record can carry any combination.
     */
    public Integer getDrugType() {
        return drugType;
    }

    public void setDrugType(Integer drugType) {
        this.drugType = drugType;
    }

    public String getIllness() {
        return illness;
    }

    public void setIllness(String illness) {
        this.illness = illness;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    /**
     * A third price text next to price and salesPrice. It is stored as given, with no link to
     * either.
     */
    public String getMerchantPrice() {
        return merchantPrice;
    }

    public void setMerchantPrice(String merchantPrice) {
        this.merchantPrice = merchantPrice;
    }

    /**
     * Holds a unit code as a String, not a name. Nothing here checks it against any list of units.
     */
    public String getUnitOfMeasurement() {
        return unitOfMeasurement;
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        this.unitOfMeasurement = unitOfMeasurement;
    }

    /**
     * The explain* fields below form the leaflet group. All are free Strings set one by one, and a
     * record may hold any subset of them.
     */
    public String getExplainFunctionCategory() {
        return explainFunctionCategory;
    }

    public void setExplainFunctionCategory(String explainFunctionCategory) {
        this.explainFunctionCategory = explainFunctionCategory;
    }

    public String getExplainPeopleSuitble() {
        return explainPeopleSuitble;
    }

    public void setExplainPeopleSuitble(String explainPeopleSuitble) {
        this.explainPeopleSuitble = explainPeopleSuitble;
    }

    public String getExplainNotSuitableCrowd() {
        return explainNotSuitableCrowd;
    }

    public void setExplainNotSuitableCrowd(String explainNotSuitableCrowd) {
        this.explainNotSuitableCrowd = explainNotSuitableCrowd;
    }

    public String getExplainMedicationsSpecialPopulations() {
        return explainMedicationsSpecialPopulations;
    }

    public void setExplainMedicationsSpecialPopulations(String explainMedicationsSpecialPopulations) {
        this.explainMedicationsSpecialPopulations = explainMedicationsSpecialPopulations;
    }

    public String getExplainMedicineInteractions() {
        return explainMedicineInteractions;
    }

    public void setExplainMedicineInteractions(String explainMedicineInteractions) {
        this.explainMedicineInteractions = explainMedicineInteractions;
    }

    public String getExplainPharmacologicalAction() {
        return explainPharmacologicalAction;
    }

    public void setExplainPharmacologicalAction(String explainPharmacologicalAction) {
        this.explainPharmacologicalAction = explainPharmacologicalAction;
    }

    public String getExplainPackage() {
        return explainPackage;
    }

    public void setExplainPackage(String explainPackage) {
        this.explainPackage = explainPackage;
    }

    public String getExplainPregnantWomenMedication() {
        return explainPregnantWomenMedication;
    }

    public void setExplainPregnantWomenMedication(String explainPregnantWomenMedication) {
        this.explainPregnantWomenMedication = explainPregnantWomenMedication;
    }

    public String getExplainChildrenMedication() {
        return explainChildrenMedication;
    }

    public void setExplainChildrenMedication(String explainChildrenMedication) {
        this.explainChildrenMedication = explainChildrenMedication;
    }

    public String getExplainElderlyMedication() {
        return explainElderlyMedication;
    }

    public void setExplainElderlyMedication(String explainElderlyMedication) {
        this.explainElderlyMedication = explainElderlyMedication;
    }

    public String getExplainClinicalExperiments() {
        return explainClinicalExperiments;
    }

    public void setExplainClinicalExperiments(String explainClinicalExperiments) {
        this.explainClinicalExperiments = explainClinicalExperiments;
    }

    public String getExplainOverdose() {
        return explainOverdose;
    }

    public void setExplainOverdose(String explainOverdose) {
        this.explainOverdose = explainOverdose;
    }

    public String getExplainPharmacologyToxicology() {
        return explainPharmacologyToxicology;
    }

    public void setExplainPharmacologyToxicology(String explainPharmacologyToxicology) {
        this.explainPharmacologyToxicology = explainPharmacologyToxicology;
    }

    public String getExplainPharmacokinetics() {
        return explainPharmacokinetics;
    }

    public void setExplainPharmacokinetics(String explainPharmacokinetics) {
        this.explainPharmacokinetics = explainPharmacokinetics;
    }

    public String getExplainExecutiveStandard() {
        return explainExecutiveStandard;
    }

    public void setExplainExecutiveStandard(String explainExecutiveStandard) {
        this.explainExecutiveStandard = explainExecutiveStandard;
    }

    /**
     * The date is kept as a String, unlike updateTime. No parsing happens, so whatever format the
     * writer used is what readers receive.
     */
    public String getExplainApprovedDate() {
        return explainApprovedDate;
    }

    public void setExplainApprovedDate(String explainApprovedDate) {
        this.explainApprovedDate = explainApprovedDate;
    }

    /**
     * Like explainApprovedDate, this is text with no date parsing or ordering check against the
     * approval date.
     */
    public String getExplainModifiedDate() {
        return explainModifiedDate;
    }

    public void setExplainModifiedDate(String explainModifiedDate) {
        this.explainModifiedDate = explainModifiedDate;
    }

    public String getExplainProductionCompanyName() {
        return explainProductionCompanyName;
    }

    public void setExplainProductionCompanyName(String explainProductionCompanyName) {
        this.explainProductionCompanyName = explainProductionCompanyName;
    }

    public String getExplainProductionCompanyAddr() {
        return explainProductionCompanyAddr;
    }

    public void setExplainProductionCompanyAddr(String explainProductionCompanyAddr) {
        this.explainProductionCompanyAddr = explainProductionCompanyAddr;
    }

    /**
     * A String, so leading zeros, plus signs and separators in the phone number are preserved.
     */
    public String getExplainProductionCompanyPhone() {
        return explainProductionCompanyPhone;
    }

    public void setExplainProductionCompanyPhone(String explainProductionCompanyPhone) {
        this.explainProductionCompanyPhone = explainProductionCompanyPhone;
    }

    public String getExplainSuitableSkin() {
        return explainSuitableSkin;
    }

    public void setExplainSuitableSkin(String explainSuitableSkin) {
        this.explainSuitableSkin = explainSuitableSkin;
    }

    public String getExplainInstructions() {
        return explainInstructions;
    }

    public void setExplainInstructions(String explainInstructions) {
        this.explainInstructions = explainInstructions;
    }

    /**
     * The explainDevice* fields apply to medical devices. They sit beside the drug leaflet fields,
     * and nothing clears one group when the other is filled.
     */
    public String getExplainDeviceApplicableScope() {
        return explainDeviceApplicableScope;
    }

    public void setExplainDeviceApplicableScope(String explainDeviceApplicableScope) {
        this.explainDeviceApplicableScope = explainDeviceApplicableScope;
    }

    public String getExplainDeviceRegistrationNumber() {
        return explainDeviceRegistrationNumber;
    }

    public void setExplainDeviceRegistrationNumber(String explainDeviceRegistrationNumber) {
        this.explainDeviceRegistrationNumber = explainDeviceRegistrationNumber;
    }

    public String getExplainDevicePerformance() {
        return explainDevicePerformance;
    }

    public void setExplainDevicePerformance(String explainDevicePerformance) {
        this.explainDevicePerformance = explainDevicePerformance;
    }

    public String getExplainDeviceType() {
        return explainDeviceType;
    }

    public void setExplainDeviceType(String explainDeviceType) {
        this.explainDeviceType = explainDeviceType;
    }

    public String getExplainDeviceStructureComposition() {
        return explainDeviceStructureComposition;
    }

    public void setExplainDeviceStructureComposition(String explainDeviceStructureComposition) {
        this.explainDeviceStructureComposition = explainDeviceStructureComposition;
    }

    /**
     * A Long reference id with no checks. MerchantProdMediaVO has a field of the same name, but
     * nothing here links the two.
     */
    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getDrugStandardCode() {
        return drugStandardCode;
    }

    public void setDrugStandardCode(String drugStandardCode) {
        this.drugStandardCode = drugStandardCode;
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

    public Integer getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(Integer deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    /**
     * Distinct from usage even though both carry the same label.
     */
    public String getUsageMethod() {
        return usageMethod;
    }

    public void setUsageMethod(String usageMethod) {
        this.usageMethod = usageMethod;
    }

    /**
     * The field is declared near merchantType, while its accessors sit last. It is an Integer
     * code, so the same null-unboxing caution applies.
     */
    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }
}

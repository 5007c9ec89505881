/*
 * Holds the request body for creating or updating a product instruction sheet, as the ApiModel
 * text says, as one flat set of nullable fields with a getter and a setter each and no other
 * logic. One class covers several kinds of sheet: drug, device, herbal, health-food and cosmetic
 * fields sit side by side, and specificationType, per its annotation, names the kind. Nothing here
 * checks that the filled fields match that type, so a request may carry any mix of them or none.
 * Each setter assigns its argument as given, and each getter returns the stored value, which is
 * null if it was never set.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * Swagger reads this annotation and the field-level ApiModelProperty labels to build API
 * documentation; the class's own methods never read them. Serializable lets instances go through
 * Java serialization.
 */
@ApiModel(value = "说明书创建,更新请求对象",description = "说明书创建,更新请求对象")
public class SkuSpecificationCreateReq implements Serializable {

    /**
     * Fixed version stamp for Java serialization; a stream written with a different
     * serialVersionUID fails to deserialize with InvalidClassException, so changing 1L breaks
     * reading previously serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Identifier with no ApiModelProperty label; as a Long it may be null, and nothing in this
     * class fills it in or checks it.
     */
    private Long id;

    //说明书类型
    @ApiModelProperty(value = "说明书类型：（0=药品说明书；1=器械说明书；2=中药饮片；3=保健食品；4=化妆品）")
    private Integer specificationType;
    /**
     * 成分
     */
    @ApiModelProperty(value = "成分")
    private String composition;
    /**
     * 性状
     */
    @ApiModelProperty(value = "性状")
    private String drugProperties;
    /**
     * 规格
     */
    @ApiModelProperty(value = "规格")
    private String dose;
    /**
     * 作用类别
     */
    @ApiModelProperty(value = "作用类别")
    private String functionCategory;
    /**
     * 适应症/主治功能
     */
    @ApiModelProperty(value = "适应症/主治功能")
    private String indication;
    /**
     * 用法用量
     */
    @ApiModelProperty(value = "用法用量")
    private String usage;
    /**
     * 不良反应
     */
    @ApiModelProperty(value = "不良反应")
    private String adverseReaction;
    /**
     * 禁忌症
     */
    @ApiModelProperty(value = "禁忌症")
    private String contraindication;
    /**
     * 注意事项
     */
    @ApiModelProperty(value = "注意事项")
    private String precaution;
    /**
     * 适宜人群
     */
    @ApiModelProperty(value = "适宜人群")
    private String suitablePeople;
    /**
     * 不适宜人群
     */
    @ApiModelProperty(value = "不适宜人群")
    private String notSuitablePeople;
    /**
     * 特殊人群用药
     */
    @ApiModelProperty(value = "特殊人群用药")
    private String specialPopulation;
    /**
     * 药物相互作用
     */
    @ApiModelProperty(value = "药物相互作用")
    private String drugInteraction;
    /**
     * 药理作用  
     */
    @ApiModelProperty(value = "药理作用  ")
    private String pharmacologicAction;
    /**
     * 批准文号
     */
    @ApiModelProperty(value = "批准文号")
    private String approvalNumber;
    /**
     * 贮藏
     */
    @ApiModelProperty(value = "贮藏")
    private String storageMethods;
    /**
     * 包装
     */
    @ApiModelProperty(value = "包装")
    private String packingUnit;
    /**
     * 孕妇及哺乳期妇女用药
     */
    @ApiModelProperty(value = "孕妇及哺乳期妇女用药")
    private String gravida;
    /**
     * 儿童用药
     */
    @ApiModelProperty(value = "儿童用药")
    private String children;
    /**
     * 老年用药
     */
    @ApiModelProperty(value = "老年用药")
    private String oldAge;
    /**
     * 临床实验 
     */
    @ApiModelProperty(value = "临床实验 ")
    private String clinicalTrials;
    /**
     * 药物过量
     */
    @ApiModelProperty(value = "药物过量")
    private String overdose;
    /**
     * 药理毒理
     */
    @ApiModelProperty(value = "药理毒理")
    private String pharmacologyAndToxicology;
    /**
     * 药代动力学
     */
    @ApiModelProperty(value = "药代动力学")
    private String pharmacokinetics;
    /**
     * 有效期
     */
    @ApiModelProperty(value = "有效期")
    private String termOfValidity;
    /**
     * 执行标准
     */
    @ApiModelProperty(value = "执行标准")
    private String executiveStandards;
    /**
     * 核准日期：
     */
    @ApiModelProperty(value = "核准日期")
    private Date approvalDate;
    /**
     * 修改日期
     */
    @ApiModelProperty(value = "修改日期")
    private Date modificationDate;
    /**
     * 生产企业名称
     */
    @ApiModelProperty(value = "生产企业名称")
    private String nameOfEnterprise;
    /**
     * 生产企业地址
     */
    @ApiModelProperty(value = "生产企业地址")
    private String businessAddress;
    /**
     * 生产企业电话号码
     */
    @ApiModelProperty(value = "生产企业电话号码")
    private String enterpriseTelephone;
    /**
     * 生产企业邮政编码
     */
    @ApiModelProperty(value = "生产企业邮政编码")
    private String enterprisePostalCode;
    /**
     * 生产企业传真号码
     */
    @ApiModelProperty(value = "生产企业传真号码")
    private String enterpriseFaxNumber;
    /**
     * 生产企业注册地址
     */
    @ApiModelProperty(value = "生产企业注册地址")
    private String enterpriseRegisteredAddress;
    /**
     * 生产企业网址
     */
    @ApiModelProperty(value = "生产企业网址")
    private String enterpriseWebsite;
    /**
     * 生产企业备注  
     */
    @ApiModelProperty(value = "生产企业备注 ")
    private String enterpriseRemarks;
    /**
     * 器械性能       
     */
    @ApiModelProperty(value = "器械性能")
    private String devicePerformance;
    /**
     * 器械警示       
     */
    @ApiModelProperty(value = "器械警示")
    private String caution;
    /**
     * 器械适用范围      
     */
    @ApiModelProperty(value = "器械适用范围")
    private String usageMethod;
    /**
     * 器械注册证号      
     */
    @ApiModelProperty(value = "器械注册证号")
    private String registrationNo;
    /**
     * 器械类别： （0=第一类器械；1=第二类器械；2=第三类器械）      
     */
    @ApiModelProperty(value = "器械类别：（0=第一类器械；1=第二类器械；2=第三类器械）")
    private Integer deviceCategory;
    /**
     * 器械结构及组成      
     */
    @ApiModelProperty(value = "器械结构及组成")
    private String deviceStructure;

    /**
     * 功能(中药)
     */
    @ApiModelProperty(value = "功能(中药)")
    private String effect;
    /**
     * 保质期
     */
    @ApiModelProperty(value = "保质期")
    private String qualityGuaranteePeriod;
    /**
     * 保健功能(保健食品&食品百货)
     */
    @ApiModelProperty(value = "保健功能(保健食品&食品百货)")
    private String healthFunction;
    /**
     * 食用方法(保健食品&食品百货)
     */
    @ApiModelProperty(value = "食用方法(保健食品&食品百货)")
    private String edibleMethods;
    /**
     * 主要原料(保健食品&食品百货)
     */
    @ApiModelProperty(value = "主要原料(保健食品&食品百货)")
    private String mainRawMaterials;
    /**
     * 产品功效(化妆品)
     */
    @ApiModelProperty(value = "产品功效(化妆品)")
    private String productEfficacy;
    /**
     * 适合肤质(化妆品)
     */
    @ApiModelProperty(value = "适合肤质(化妆品)")
    private String suitableSkin;
    /**
     * 使用方法(化妆品)
     */
    @ApiModelProperty(value = "使用方法(化妆品)")
    private String suitableScope;
    /**
     * 卫生许可证(化妆品)
     */
    @ApiModelProperty(value = "卫生许可证(化妆品)")
    private String hygieneLicense;

    /**
     * Free-text remark; like every String field here it accepts null, empty or any length without
     * a check.
     */
    @ApiModelProperty(value = "备注")
    private String remark;

    /**
     * Kept as a String, so any leading zeros in a code survive intact; the annotation describes it
     * as the key mapped against a hospital drug catalogue.
     */
    @ApiModelProperty(value = "药品本位码（智药云跟医院药品目录做映射）")
    private String drugStandardCode;

    /**
     * Generic name text; this class keeps no link between it and hypy, so setting one leaves the
     * other unchanged.
     */
    @ApiModelProperty(value = "通用名称")
    private String genericName;

    /**
     * Set on its own; this class never derives it from genericName, so changing the name here
     * leaves this value as it was.
     */
    @ApiModelProperty(value = "汉语拼音")
    private String hypy;


    /**
     * Numeric manufacturer id carried beside nameOfEnterprise and the other enterprise text
     * fields; this class does not keep the id and those texts consistent, so both can be sent and
     * they may disagree.
     */
    @ApiModelProperty(value = "生产企业ID")
    private Long productManufactorId;

    /**
     * Long reference to the SKU this sheet belongs to, per its label; null when the caller omits
     * it, with no check here.
     */
    @ApiModelProperty(value = "sku id")
    private Long skuId;

    /**
     * Free-text data source label; the annotation lists example origins, but no fixed set of
     * values is enforced, so any string, including null, is stored.
     */
    @ApiModelProperty(value = "数据源：智药云、好药师、连锁erp等")
    private String source;



    /**
     * Returns null until something sets the id, because a Long field starts as null.
     */
    public Long getId() {
        return id;
    }

    /**
     * Overwrites any earlier id; the setter accepts an id whatever the request is used for.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the type code documented as 0 to 4; values outside that range, or null, come back
     * exactly as stored.
     */
    public Integer getSpecificationType() {
        return specificationType;
    }

    /**
     * Stores the code without a range check; passing 7 or null, for example, is kept as is, so
     * code that later reads 7 gets 7 back and has to handle it.
     */
    public void setSpecificationType(Integer specificationType) {
        this.specificationType = specificationType;
    }

    public String getComposition() {
        return composition;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public String getDrugProperties() {
        return drugProperties;
    }

    public void setDrugProperties(String drugProperties) {
        this.drugProperties = drugProperties;
    }

    /**
     * Strength is held as text, so a value such as "10mg×12" keeps its unit and layout; nothing
     * here parses it into numbers.
     */
    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getFunctionCategory() {
        return functionCategory;
    }

    public void setFunctionCategory(String functionCategory) {
        this.functionCategory = functionCategory;
    }

    public String getIndication() {
        return indication;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getAdverseReaction() {
        return adverseReaction;
    }

    public void setAdverseReaction(String adverseReaction) {
        this.adverseReaction = adverseReaction;
    }

    public String getContraindication() {
        return contraindication;
    }

    public void setContraindication(String contraindication) {
        this.contraindication = contraindication;
    }

    public String getPrecaution() {
        return precaution;
    }

    public void setPrecaution(String precaution) {
        this.precaution = precaution;
    }

    public String getSuitablePeople() {
        return suitablePeople;
    }

    public void setSuitablePeople(String suitablePeople) {
        this.suitablePeople = suitablePeople;
    }

    public String getNotSuitablePeople() {
        return notSuitablePeople;
    }

    public void setNotSuitablePeople(String notSuitablePeople) {
        this.notSuitablePeople = notSuitablePeople;
    }

    public String getSpecialPopulation() {
        return specialPopulation;
    }

    public void setSpecialPopulation(String specialPopulation) {
        this.specialPopulation = specialPopulation;
    }

    public String getDrugInteraction() {
        return drugInteraction;
    }

    public void setDrugInteraction(String drugInteraction) {
        this.drugInteraction = drugInteraction;
    }

    public String getPharmacologicAction() {
        return pharmacologicAction;
    }

    public void setPharmacologicAction(String pharmacologicAction) {
        this.pharmacologicAction = pharmacologicAction;
    }

    public String getApprovalNumber() {
        return approvalNumber;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    public String getStorageMethods() {
        return storageMethods;
    }

    public void setStorageMethods(String storageMethods) {
        this.storageMethods = storageMethods;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public String getGravida() {
        return gravida;
    }

    /**
     * Pregnancy and lactation text, per its label, stored as a single string; children and oldAge
     * keep their own population-specific text in separate fields.
     */
    public void setGravida(String gravida) {
        this.gravida = gravida;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getOldAge() {
        return oldAge;
    }

    public void setOldAge(String oldAge) {
        this.oldAge = oldAge;
    }

    public String getClinicalTrials() {
        return clinicalTrials;
    }

    public void setClinicalTrials(String clinicalTrials) {
        this.clinicalTrials = clinicalTrials;
    }

    public String getOverdose() {
        return overdose;
    }

    public void setOverdose(String overdose) {
        this.overdose = overdose;
    }

    public String getPharmacologyAndToxicology() {
        return pharmacologyAndToxicology;
    }

    public void setPharmacologyAndToxicology(String pharmacologyAndToxicology) {
        this.pharmacologyAndToxicology = pharmacologyAndToxicology;
    }

    public String getPharmacokinetics() {
        return pharmacokinetics;
    }

    public void setPharmacokinetics(String pharmacokinetics) {
        this.pharmacokinetics = pharmacokinetics;
    }

    /**
     * Validity period is text, unlike approvalDate and modificationDate, so this class never
     * compares or computes it as a date.
     */
    public String getTermOfValidity() {
        return termOfValidity;
    }

    public void setTermOfValidity(String termOfValidity) {
        this.termOfValidity = termOfValidity;
    }

    public String getExecutiveStandards() {
        return executiveStandards;
    }

    public void setExecutiveStandards(String executiveStandards) {
        this.executiveStandards = executiveStandards;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing it through the returned
     * reference also changes this request's value.
     */
    public Date getApprovalDate() {
        return approvalDate;
    }

    /**
     * Keeps the caller's Date reference; later changes the caller makes to that Date object show
     * through this request.
     */
    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    /**
     * Same reference handling as setApprovalDate; nothing here requires the modification date to
     * fall on or after approvalDate.
     */
    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    public String getNameOfEnterprise() {
        return nameOfEnterprise;
    }

    public void setNameOfEnterprise(String nameOfEnterprise) {
        this.nameOfEnterprise = nameOfEnterprise;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getEnterpriseTelephone() {
        return enterpriseTelephone;
    }

    /**
     * Phone text is stored verbatim, including spaces, dashes or extensions, with no format check.
     */
    public void setEnterpriseTelephone(String enterpriseTelephone) {
        this.enterpriseTelephone = enterpriseTelephone;
    }

    /**
     * Held as a String, so leading zeros in a postal code are kept rather than lost as they would
     * be in a number.
     */
    public String getEnterprisePostalCode() {
        return enterprisePostalCode;
    }

    public void setEnterprisePostalCode(String enterprisePostalCode) {
        this.enterprisePostalCode = enterprisePostalCode;
    }

    public String getEnterpriseFaxNumber() {
        return enterpriseFaxNumber;
    }

    public void setEnterpriseFaxNumber(String enterpriseFaxNumber) {
        this.enterpriseFaxNumber = enterpriseFaxNumber;
    }

    public String getEnterpriseRegisteredAddress() {
        return enterpriseRegisteredAddress;
    }

    public void setEnterpriseRegisteredAddress(String enterpriseRegisteredAddress) {
        this.enterpriseRegisteredAddress = enterpriseRegisteredAddress;
    }

    public String getEnterpriseWebsite() {
        return enterpriseWebsite;
    }

    public void setEnterpriseWebsite(String enterpriseWebsite) {
        this.enterpriseWebsite = enterpriseWebsite;
    }

    public String getEnterpriseRemarks() {
        return enterpriseRemarks;
    }

    public void setEnterpriseRemarks(String enterpriseRemarks) {
        this.enterpriseRemarks = enterpriseRemarks;
    }

    public String getDevicePerformance() {
        return devicePerformance;
    }

    public void setDevicePerformance(String devicePerformance) {
        this.devicePerformance = devicePerformance;
    }

    public String getCaution() {
        return caution;
    }

    public void setCaution(String caution) {
        this.caution = caution;
    }

    public String getUsageMethod() {
        return usageMethod;
    }

    public void setUsageMethod(String usageMethod) {
        this.usageMethod = usageMethod;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    /**
     * Returns the code as stored; the annotation documents 0, 1 and 2, but null or other values
     * pass through unchanged.
     */
    public Integer getDeviceCategory() {
        return deviceCategory;
    }

    /**
     * Accepted for any specificationType; setting it on a drug sheet (type 0) is not rejected
     * here.
     */
    public void setDeviceCategory(Integer deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getDeviceStructure() {
        return deviceStructure;
    }

    public void setDeviceStructure(String deviceStructure) {
        this.deviceStructure = deviceStructure;
    }

    /**
     * Herbal-sheet field per its label, stored regardless of what specificationType holds.
     */
    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getQualityGuaranteePeriod() {
        return qualityGuaranteePeriod;
    }

    public void setQualityGuaranteePeriod(String qualityGuaranteePeriod) {
        this.qualityGuaranteePeriod = qualityGuaranteePeriod;
    }

    public String getHealthFunction() {
        return healthFunction;
    }

    /**
     * Health-food field; like the other category-specific fields it is accepted whatever
     * specificationType says.
     */
    public void setHealthFunction(String healthFunction) {
        this.healthFunction = healthFunction;
    }

    public String getEdibleMethods() {
        return edibleMethods;
    }

    public void setEdibleMethods(String edibleMethods) {
        this.edibleMethods = edibleMethods;
    }

    public String getMainRawMaterials() {
        return mainRawMaterials;
    }

    public void setMainRawMaterials(String mainRawMaterials) {
        this.mainRawMaterials = mainRawMaterials;
    }

    public String getProductEfficacy() {
        return productEfficacy;
    }

    public void setProductEfficacy(String productEfficacy) {
        this.productEfficacy = productEfficacy;
    }

    public String getSuitableSkin() {
        return suitableSkin;
    }

    public void setSuitableSkin(String suitableSkin) {
        this.suitableSkin = suitableSkin;
    }

    public String getSuitableScope() {
        return suitableScope;
    }

    public void setSuitableScope(String suitableScope) {
        this.suitableScope = suitableScope;
    }

    /**
     * Cosmetic licence number as text, returned as stored with no format validation.
     */
    public String getHygieneLicense() {
        return hygieneLicense;
    }

    public void setHygieneLicense(String hygieneLicense) {
        this.hygieneLicense = hygieneLicense;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the code string unchanged; no normalisation such as trimming or padding happens in
     * this class.
     */
    public String getDrugStandardCode() {
        return drugStandardCode;
    }

    public void setDrugStandardCode(String drugStandardCode) {
        this.drugStandardCode = drugStandardCode;
    }

    public String getGenericName() {
        return genericName;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    /**
     * Returned as stored; this class never recomputes it from genericName.
     */
    public String getHypy() {
        return hypy;
    }

    public void setHypy(String hypy) {
        this.hypy = hypy;
    }

    public Long getProductManufactorId() {
        return productManufactorId;
    }

    /**
     * Only records the id; it does not look up or fill the enterprise name, address or contact
     * fields.
     */
    public void setProductManufactorId(Long productManufactorId) {
        this.productManufactorId = productManufactorId;
    }

    public Long getSkuId() {
        return skuId;
    }

    /**
     * A null or unknown id is stored without complaint; this class does not look the SKU up.
     */
    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getSource() {
        return source;
    }

    /**
     * Any string is accepted, and the last call wins, since the setter simply overwrites the
     * field.
     */
    public void setSource(String source) {
        this.source = source;
    }
}

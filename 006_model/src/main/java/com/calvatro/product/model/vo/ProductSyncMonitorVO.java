/*
 * Carries one product record as a flat serializable bean of descriptive text fields, several
 * Integer flags and statuses, Long identifiers and a single Date. Each getter returns its field as
 * stored and each setter overwrites it, with no validation, trimming, conversion or defaulting, so
 * a value set is exactly the value later read, null included. No field is derived from another, so
 * setters can run in any order, and the class treats a partly filled object the same as a full
 * one.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.util.Date;

public class ProductSyncMonitorVO implements Serializable {
    /**
     * The explicit UID stops Java serialization from computing one from the class shape, so fields
     * can be added without breaking reads of existing streams. An added field reads back as null
     * from a stream that lacks it, while changing an existing field's type makes such reads fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Like every String field here, it stores whatever is passed, so null, an empty string and
     * whitespace stay distinct; any caller that treats them alike must check for each.
     */
    private String adverseReaction;
    private String approvalNumber;
    private String barCode;
    private String brandName;
    /**
     * Independent of yyCfdaId further down: nothing copies, compares or falls back between the
     * two, so a caller needing either value has to read both.
     */
    private String cfdaId;
    /**
     * A single String rather than a collection, so whatever text is supplied is held as one value
     * and is not split or parsed here.
     */
    private String children;
    private String chineseMedicinalPlaceOfOrigin;
    private String commodityType;
    /**
     * The three ERP level fields are separate Strings with no link to one another. Setting a level
     * neither clears nor checks the levels below it, so callers must keep the set consistent
     * themselves.
     */
    private String commodityTypeLevel1Erp;
    private String commodityTypeLevel2Erp;
    private String commodityTypeLevel3Erp;
    private String composition;
    private String contraindication;
    /**
     * Boxed Integer, so it starts as null; comparing it with an int literal, for example
     * deleteStatus == 1, unboxes it and throws NullPointerException until a value has been set.
     */
    private Integer deleteStatus;
    private String dosageForm;
    private String drugInteraction;
    private String drugProperties;
    private String drugStandardCodde;
    private String drugType;
    private String duplicateSku;
    private String factory;
    /**
     * Like isAnaleptic and yiqingFlag, this flag is an Integer rather than a boolean, so it can
     * hold any int or null, and the class attaches no meaning to particular values.
     */
    private Integer forbidSaleFlag;
    private String functionCategory;
    private String genericName;
    private String gravida;
    private String indication;
    private Integer isAnaleptic;
    /**
     * The Long ids here, this one and spuSid, are boxed, so compare them with equals. Autoboxed
     * values are shared only within the Long cache range of -128 to 127, so two Long objects
     * holding 1000 compare as different with ==.
     */
    private Long logId;
    private String mah;
    private String managementOfSpecialDrug;
    private String notSuitablePeople;
    private String packingUnit;
    private String pharmacokinetics;
    private String pharmacologicAction;
    private String precaution;
    private String registrationNo;
    private String skuCommodityBig;
    private String skuCommodityMedium;
    private String skuCommoditySmall;
    /**
     * The SKU id is a String, while spuSid and the skuIds list in RequestVo use Long. Matching
     * them needs an explicit conversion such as Long.valueOf(skuId), which throws
     * NumberFormatException on empty or non-numeric text.
     */
    private String skuId;
    private String skuName;
    /**
     * Held as raw text; nothing here parses or validates it, so malformed content only shows up
     * where a caller decodes it.
     */
    private String sourceSkuIdJson;
    private String specialPopulation;
    private String specification;
    private Long spuSid;
    private String storageCondition;
    private String suitablePeople;
    private Date updateTime;
    private String usage;
    private Integer yiqingFlag;
    private String yyCfdaId;

    public String getAdverseReaction() {
        return adverseReaction;
    }

    public void setAdverseReaction(String adverseReaction) {
        this.adverseReaction = adverseReaction;
    }

    public String getApprovalNumber() {
        return approvalNumber;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCfdaId() {
        return cfdaId;
    }

    public void setCfdaId(String cfdaId) {
        this.cfdaId = cfdaId;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getChineseMedicinalPlaceOfOrigin() {
        return chineseMedicinalPlaceOfOrigin;
    }

    public void setChineseMedicinalPlaceOfOrigin(String chineseMedicinalPlaceOfOrigin) {
        this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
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

    public String getComposition() {
        return composition;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public String getContraindication() {
        return contraindication;
    }

    public void setContraindication(String contraindication) {
        this.contraindication = contraindication;
    }

    public Integer getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(Integer deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getDrugInteraction() {
        return drugInteraction;
    }

    public void setDrugInteraction(String drugInteraction) {
        this.drugInteraction = drugInteraction;
    }

    public String getDrugProperties() {
        return drugProperties;
    }

    public void setDrugProperties(String drugProperties) {
        this.drugProperties = drugProperties;
    }

    /**
     * Accessor names mirror the field's spelling, and JavaBeans-based mappers derive the property
     * name drugStandardCodde from them. Renaming either the field or these methods changes that
     * external name and stops existing data under the current name from mapping.
     */
    public String getDrugStandardCodde() {
        return drugStandardCodde;
    }

    public void setDrugStandardCodde(String drugStandardCodde) {
        this.drugStandardCodde = drugStandardCodde;
    }

    public String getDrugType() {
        return drugType;
    }

    public void setDrugType(String drugType) {
        this.drugType = drugType;
    }

    public String getDuplicateSku() {
        return duplicateSku;
    }

    public void setDuplicateSku(String duplicateSku) {
        this.duplicateSku = duplicateSku;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public Integer getForbidSaleFlag() {
        return forbidSaleFlag;
    }

    public void setForbidSaleFlag(Integer forbidSaleFlag) {
        this.forbidSaleFlag = forbidSaleFlag;
    }

    public String getFunctionCategory() {
        return functionCategory;
    }

    public void setFunctionCategory(String functionCategory) {
        this.functionCategory = functionCategory;
    }

    public String getGenericName() {
        return genericName;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public String getGravida() {
        return gravida;
    }

    public void setGravida(String gravida) {
        this.gravida = gravida;
    }

    public String getIndication() {
        return indication;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    /**
     * Because the field is an Integer, the getter keeps the get prefix, so JavaBeans-style tools
     * expose the property under the name isAnaleptic.
     */
    public Integer getIsAnaleptic() {
        return isAnaleptic;
    }

    public void setIsAnaleptic(Integer isAnaleptic) {
        this.isAnaleptic = isAnaleptic;
    }

    public Long getLogId() {
        return logId;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public String getMah() {
        return mah;
    }

    public void setMah(String mah) {
        this.mah = mah;
    }

    public String getManagementOfSpecialDrug() {
        return managementOfSpecialDrug;
    }

    public void setManagementOfSpecialDrug(String managementOfSpecialDrug) {
        this.managementOfSpecialDrug = managementOfSpecialDrug;
    }

    public String getNotSuitablePeople() {
        return notSuitablePeople;
    }

    public void setNotSuitablePeople(String notSuitablePeople) {
        this.notSuitablePeople = notSuitablePeople;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public String getPharmacokinetics() {
        return pharmacokinetics;
    }

    public void setPharmacokinetics(String pharmacokinetics) {
        this.pharmacokinetics = pharmacokinetics;
    }

    public String getPharmacologicAction() {
        return pharmacologicAction;
    }

    public void setPharmacologicAction(String pharmacologicAction) {
        this.pharmacologicAction = pharmacologicAction;
    }

    public String getPrecaution() {
        return precaution;
    }

    public void setPrecaution(String precaution) {
        this.precaution = precaution;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSourceSkuIdJson() {
        return sourceSkuIdJson;
    }

    public void setSourceSkuIdJson(String sourceSkuIdJson) {
        this.sourceSkuIdJson = sourceSkuIdJson;
    }

    public String getSpecialPopulation() {
        return specialPopulation;
    }

    public void setSpecialPopulation(String specialPopulation) {
        this.specialPopulation = specialPopulation;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public Long getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(Long spuSid) {
        this.spuSid = spuSid;
    }

    public String getStorageCondition() {
        return storageCondition;
    }

    public void setStorageCondition(String storageCondition) {
        this.storageCondition = storageCondition;
    }

    public String getSuitablePeople() {
        return suitablePeople;
    }

    public void setSuitablePeople(String suitablePeople) {
        this.suitablePeople = suitablePeople;
    }

    /**
     * Returns the stored Date itself, not a copy, and java.util.Date is mutable. Calling setTime
     * on the result also changes this record's updateTime, so clone it before adjusting.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object also
     * change the value held here.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    /**
     * Returns null until set; unboxing it into an int, as in a switch or arithmetic, then throws
     * NullPointerException.
     */
    public Integer getYiqingFlag() {
        return yiqingFlag;
    }

    public void setYiqingFlag(Integer yiqingFlag) {
        this.yiqingFlag = yiqingFlag;
    }

    public String getYyCfdaId() {
        return yyCfdaId;
    }

    public void setYyCfdaId(String yyCfdaId) {
        this.yyCfdaId = yyCfdaId;
    }
}

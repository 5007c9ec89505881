/*
 * Carries one product record as a flat, mutable bean. It is a long run of private fields, each
 * read and written only through its own getter and setter pair, with no logic between them.
 * Callers fill an instance by calling setters in any order, since no setter reads or checks
 * another field, and read the values back later through the getters. Every field is a reference
 * type (String, Integer, Long or java.util.Date), so each starts null and stays null until its
 * setter runs. Related fields, such as ids and their paths or flags and their linked ids, are
 * stored independently, and nothing keeps them in step.
 */
package com.calvatro.product.model.dto.mp.soa;

import java.util.Date;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and a new instance has
 * every field null. The class declares neither equals nor hashCode, so two instances holding
 * identical values compare unequal and act as different keys in a HashMap or HashSet. Removing
 * duplicate records by content therefore needs an explicit comparison of the fields that matter.
 * The class does not implement Serializable, so Java object serialization cannot write it.
 */
public class ProductResultDTO {

    /**
     * 注册证编码
     */
    private String registrationNo;
    /**
     * skuId is a String while id, spuId and the other identifiers are Long, so comparing skuId
     * with a numeric id through equals always yields false; one side has to be converted
     * explicitly first.
     */
    private String skuId;
    private String skuName;

    /**
     * isGift and giftOriginalId are set separately, and nothing ties a non-null giftOriginalId to
     * any particular isGift value; the same holds for isDismount and dismountOriginalId. The flags
     * are Integer rather than Boolean, so they accept any int or null. Reading one into an int by
     * auto-unboxing throws NullPointerException when it was never set.
     */
    private Integer isGift;
    private Long giftOriginalId;
    private Integer isDismount;
    private Long dismountOriginalId;
    private String subtitle;
    private String subtitleUrl;

    /**
     * id and code are two independent identifiers; setting one never fills or checks the other.
     */
    private Long id;
    private String code;

    /**
     * customMediaFlag is an Integer with no range check. A test written as
     * Integer.valueOf(1).equals(getCustomMediaFlag()) avoids the NullPointerException that
     * unboxing a null would raise, and simply yields false while the flag is unset.
     */
    private Integer customMediaFlag;
    private Long refId;


    /**
     * The medical* String fields from here on are plain text holders. Setters store whatever is
     * passed, including null, an empty string or untrimmed whitespace, and getters return it
     * unchanged.
     */
    private String medicalManufacturer;
    private String medicalStandard;
    private String medicalApprovalNumber;
    private String chineseName;//中文名字
    private Integer medicalProductType;
    private String medicalGeneralName;

    /**
     * categoryId and categoryFullIdPath are stored separately, so a caller that changes the
     * category must set both. Nothing derives the path from the id or checks that the id appears
     * in it.
     */
    private Long spuId;
    private Long categoryId;
    private String categoryFullIdPath;

    /**
     * medicalName, medicalGeneralName and chineseName are three separate fields, and none is
     * copied into another. A reader that wants a fallback name must test each one for null or
     * emptiness itself.
     */
    private String medicalName;

    private Integer medicalOtcType;
    private String medicalDisease;
    private Integer medicalType;
    private String medicalSymptom;
    /**
     * yiqingFlag, priceLevel and the other Integer codes have no constant set in this class, so
     * the values they may hold are defined only by the code that writes them.
     */
    private Integer yiqingFlag;
    private String medicalPackage;
    private Integer priceLevel;



    /**
     * stockLevel, canSale and canSaleType are independent, and setting stockLevel does not change
     * canSale. A caller deciding whether the item can be sold must read every field it relies on.
     */
    private Integer stockLevel;
    private Integer canSale;


    /**
     * storeId, merchantId and channelCode are stored as given. When all three are null, the record
     * carries no store, merchant or channel scope at all.
     */
    private Long storeId;

    private Long merchantId;
    private String channelCode;
    private String medicalPotionType;
    private Long brandId;

    /**
     * barCode is held as a String, so leading zeros and non-digit characters survive, which would
     * not be true of a numeric type.
     */
    private String barCode;
    private Integer status;//上架状态
    private Integer typeOfProduct;//药品类型
    private Integer dataType;//数据来源
    private Integer canSaleType;
    /**
     * firstShelfTime is a mutable java.util.Date held by reference. The setter stores the caller's
     * instance and the getter returns that same instance, so a later setTime call on either side
     * changes the value inside this record.
     */
    private Date firstShelfTime;//首次上架时间
    /**
     * type, useType, typeOfProduct and medicalType are four separate Integer fields; getType reads
     * only type and never falls back to the others.
     */
    private Integer type;
    private Integer useType;

    /**
     * These free-text fields have no length limit in the class, so any size bound comes from the
     * code that stores or renders them.
     */
    private String serveDetail;
    private String itemMerit;
    private String itemDefect;
    private String medicalTargetDisease;
    private String medicalSuitPopulation;
    private String medicalUnsuitPopulation;
    private String highRiskPrompt;


    private String medicalSideEffects;
    private String medicalTaboos;
    private String medicalMutualEffects;
    private String medicalComponents;
    private String medicalTraits;
    private String medicalExpiration;
    private String medicalStorage;
    private String medicalNotes;
    private String medicalToxicology;
    /**
     * backCategoryId and backCategoryFullIdPath follow the same rule as categoryId and its path:
     * each is set alone, and neither is checked against the other or against the front category
     * fields.
     */
    private Long backCategoryId;
    private String backCategoryFullIdPath;


    /**
     * merchantProductId is a Long kept apart from id and refId, and no method maps one of them to
     * another.
     */
    private Long merchantProductId;

    /**
     * duplicateSku holds a single String, which the class never splits or parses. bpIsDeleted is
     * an Integer, so null is distinct from both 0 and 1, and callers must decide how to treat it.
     */
    private String duplicateSku;
    private Integer bpIsDeleted;
    private String medicalUsageNote;
    private String mah;
    private Integer isAnaleptic;//是否为兴奋剂
    private String storageCondition;//储存条件
    private String skuCommodityBig;
    private String skuCommodityMedium;
    private String skuCommoditySmall;
    private String managementOfSpecialDrug;
    /**
     * The three level fields, like skuCommodityBig, skuCommodityMedium and skuCommoditySmall, are
     * set one at a time. Setting level 3 does not require levels 1 and 2, so any mix of nulls can
     * appear.
     */
    private String commodityTypeLevel1Erp;//店铺商品品类1
    private String commodityTypeLevel2Erp;//店铺商品品类2
    private String commodityTypeLevel3Erp;//店铺商品品类3
    /**
     * updateTime changes only when setUpdateTime is called; modifying other fields through their
     * setters leaves it as it was.
     */
    private Date updateTime;
    private Long spuServiceItemId;
    private String thirdMerchantProductCode;//第三方商品编码
    private String thirdProductCode;//第三方主商品编码
    /**
     * forbidSaleFlag is separate from canSale and canSaleType, and the class never combines them,
     * so a record may hold values that disagree with each other.
     */
    private Integer forbidSaleFlag;

    private String drugStandardCode;//国家推荐药品编码
    private String medicalGeneralNamePy;//通用名拼音
    private String composition;//成分
    private String categoryOfAction;//作用分类
    private String medicalExceptionalPopulation;//特殊人群
    private String medicalEffects;//功能作用
    private String medicalPregnant;//孕妇
    private String medicalChild;//儿童
    private String medicalOldAge;//高龄
    private String medicalClinicalTrials;//临床试验
    private String medicalExcessiveAmount;//过量时
    private String medicalDynamics;
    private String medicalExecutionStandard;//执行标准
    /**
     * Both dates are java.util.Date instances held by reference, like firstShelfTime. The class
     * does not check that the approval date comes before the update date.
     */
    private Date medicalApproveDate;//批准日期
    private Date medicalUpdateDate;//修订日期
    private String medicalManufacturerAddress;//生产企业地址
    private String medicalManufacturerPhone;//生产企业电话
    private String usageMethod;//用法说明
    private String healthFunction;//保健功能

    /**
     * Each getter below returns its field directly, and each setter assigns its argument directly,
     * with no null check, copy or conversion. Because the pairs are independent, the order of
     * setter calls never changes the result.
     */
    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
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

    /**
     * Bean introspection, and Jackson by default, derive the property name isGift from this
     * getter. The special is-prefix rule applies only to primitive boolean getters, and this one
     * returns Integer.
     */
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public String getCategoryFullIdPath() {
        return categoryFullIdPath;
    }

    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(Integer medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }

    public String getMedicalDisease() {
        return medicalDisease;
    }

    public void setMedicalDisease(String medicalDisease) {
        this.medicalDisease = medicalDisease;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public String getMedicalSymptom() {
        return medicalSymptom;
    }

    public void setMedicalSymptom(String medicalSymptom) {
        this.medicalSymptom = medicalSymptom;
    }

    /**
     * Returns null until setYiqingFlag has been called, so assigning the result to an int throws
     * NullPointerException.
     */
    public Integer getYiqingFlag() {
        return yiqingFlag;
    }

    public void setYiqingFlag(Integer yiqingFlag) {
        this.yiqingFlag = yiqingFlag;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    /**
     * Returns null when stockLevel was never set, so code that does arithmetic on the result must
     * guard against null before unboxing.
     */
    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(String medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getCanSaleType() {
        return canSaleType;
    }

    public void setCanSaleType(Integer canSaleType) {
        this.canSaleType = canSaleType;
    }

    public Date getFirstShelfTime() {
        return firstShelfTime;
    }

    /**
     * Stores the reference it receives. A caller that wants the record unaffected by its own later
     * edits should pass a fresh instance, for example new Date(source.getTime()).
     */
    public void setFirstShelfTime(Date firstShelfTime) {
        this.firstShelfTime = firstShelfTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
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

    public String getMedicalTargetDisease() {
        return medicalTargetDisease;
    }

    public void setMedicalTargetDisease(String medicalTargetDisease) {
        this.medicalTargetDisease = medicalTargetDisease;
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

    public String getHighRiskPrompt() {
        return highRiskPrompt;
    }

    public void setHighRiskPrompt(String highRiskPrompt) {
        this.highRiskPrompt = highRiskPrompt;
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

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getMedicalSideEffects() {
        return medicalSideEffects;
    }

    public void setMedicalSideEffects(String medicalSideEffects) {
        this.medicalSideEffects = medicalSideEffects;
    }

    public String getMedicalTaboos() {
        return medicalTaboos;
    }

    public void setMedicalTaboos(String medicalTaboos) {
        this.medicalTaboos = medicalTaboos;
    }

    public String getMedicalMutualEffects() {
        return medicalMutualEffects;
    }

    public void setMedicalMutualEffects(String medicalMutualEffects) {
        this.medicalMutualEffects = medicalMutualEffects;
    }

    public String getMedicalComponents() {
        return medicalComponents;
    }

    public void setMedicalComponents(String medicalComponents) {
        this.medicalComponents = medicalComponents;
    }

    public String getMedicalTraits() {
        return medicalTraits;
    }

    public void setMedicalTraits(String medicalTraits) {
        this.medicalTraits = medicalTraits;
    }

    public String getMedicalExpiration() {
        return medicalExpiration;
    }

    public void setMedicalExpiration(String medicalExpiration) {
        this.medicalExpiration = medicalExpiration;
    }

    public String getMedicalStorage() {
        return medicalStorage;
    }

    public void setMedicalStorage(String medicalStorage) {
        this.medicalStorage = medicalStorage;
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

    public String getDuplicateSku() {
        return duplicateSku;
    }

    public void setDuplicateSku(String duplicateSku) {
        this.duplicateSku = duplicateSku;
    }

    /**
     * The property name seen by bean tools and Jackson is bpIsDeleted, taken from this getter's
     * name as it stands.
     */
    public Integer getBpIsDeleted() {
        return bpIsDeleted;
    }

    public void setBpIsDeleted(Integer bpIsDeleted) {
        this.bpIsDeleted = bpIsDeleted;
    }

    public String getMedicalUsageNote() {
        return medicalUsageNote;
    }

    public void setMedicalUsageNote(String medicalUsageNote) {
        this.medicalUsageNote = medicalUsageNote;
    }

    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    public String getMah() {
        return mah;
    }

    public void setMah(String mah) {
        this.mah = mah;
    }

    /**
     * As with getIsGift, the Integer return type keeps the property name isAnaleptic; a null
     * result means the value was never set, not false.
     */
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
     * Returns the stored Date itself, so mutating the returned object alters this record's
     * updateTime.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getSpuServiceItemId() {
        return spuServiceItemId;
    }

    public void setSpuServiceItemId(Long spuServiceItemId) {
        this.spuServiceItemId = spuServiceItemId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    /**
     * Returns the raw Integer; because it has no default, an unset flag reads as null rather than
     * 0.
     */
    public Integer getForbidSaleFlag() {
        return forbidSaleFlag;
    }

    public void setForbidSaleFlag(Integer forbidSaleFlag) {
        this.forbidSaleFlag = forbidSaleFlag;
    }

    public String getDrugStandardCode() {
        return drugStandardCode;
    }

    public void setDrugStandardCode(String drugStandardCode) {
        this.drugStandardCode = drugStandardCode;
    }

    public String getMedicalGeneralNamePy() {
        return medicalGeneralNamePy;
    }

    public void setMedicalGeneralNamePy(String medicalGeneralNamePy) {
        this.medicalGeneralNamePy = medicalGeneralNamePy;
    }

    public String getComposition() {
        return composition;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public String getCategoryOfAction() {
        return categoryOfAction;
    }

    public void setCategoryOfAction(String categoryOfAction) {
        this.categoryOfAction = categoryOfAction;
    }

    public String getMedicalExceptionalPopulation() {
        return medicalExceptionalPopulation;
    }

    public void setMedicalExceptionalPopulation(String medicalExceptionalPopulation) {
        this.medicalExceptionalPopulation = medicalExceptionalPopulation;
    }

    public String getMedicalEffects() {
        return medicalEffects;
    }

    public void setMedicalEffects(String medicalEffects) {
        this.medicalEffects = medicalEffects;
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

    public String getMedicalOldAge() {
        return medicalOldAge;
    }

    public void setMedicalOldAge(String medicalOldAge) {
        this.medicalOldAge = medicalOldAge;
    }

    public String getMedicalClinicalTrials() {
        return medicalClinicalTrials;
    }

    public void setMedicalClinicalTrials(String medicalClinicalTrials) {
        this.medicalClinicalTrials = medicalClinicalTrials;
    }

    public String getMedicalExcessiveAmount() {
        return medicalExcessiveAmount;
    }

    public void setMedicalExcessiveAmount(String medicalExcessiveAmount) {
        this.medicalExcessiveAmount = medicalExcessiveAmount;
    }

    public String getMedicalDynamics() {
        return medicalDynamics;
    }

    public void setMedicalDynamics(String medicalDynamics) {
        this.medicalDynamics = medicalDynamics;
    }

    public String getMedicalExecutionStandard() {
        return medicalExecutionStandard;
    }

    public void setMedicalExecutionStandard(String medicalExecutionStandard) {
        this.medicalExecutionStandard = medicalExecutionStandard;
    }

    public Date getMedicalApproveDate() {
        return medicalApproveDate;
    }

    /**
     * Keeps the given Date reference; passing null clears the field, and nothing else is reset.
     */
    public void setMedicalApproveDate(Date medicalApproveDate) {
        this.medicalApproveDate = medicalApproveDate;
    }

    public Date getMedicalUpdateDate() {
        return medicalUpdateDate;
    }

    public void setMedicalUpdateDate(Date medicalUpdateDate) {
        this.medicalUpdateDate = medicalUpdateDate;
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

    public String getUsageMethod() {
        return usageMethod;
    }

    public void setUsageMethod(String usageMethod) {
        this.usageMethod = usageMethod;
    }

    public String getHealthFunction() {
        return healthFunction;
    }

    /**
     * setHealthFunction, like every setter in this class, returns void rather than this. Calls
     * therefore cannot be chained, and each must be written as a separate statement.
     */
    public void setHealthFunction(String healthFunction) {
        this.healthFunction = healthFunction;
    }
}

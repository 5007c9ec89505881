/*
 * Serializable, full record of one store product: ids and names for store, merchant, brand and
 * both category trees, prices and stock as BigDecimal, many medical, packaging and classification
 * text fields, Integer flags and codes, Date timestamps, and nested ProductLimitDTO, DescribeDTO,
 * StandardMpCombineResponse and ProductMediaDTO values. Each accessor reads or writes only its own
 * field, with no conversion, defaults or validation, so anything never set reads as null. Every
 * field of StoreProductDetailModelResponse and StoreProductListResponse also appears here with the
 * same name and type, so values can be moved between these classes field by field by name.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class StoreProductResponse implements Serializable {

    /**
     * Fixed serialization id. Adding a field keeps older streams readable under this id, while
     * changing the id makes data serialized earlier fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * medicalPotionType and its text counterpart medicalPotionTypeDesc are separate fields.
     * Setting one never updates the other, so producers must fill both.
     */
    private String medicalPotionType;
    /**
     * Long like the other ids, kept independent of them with no cross-checks.
     */
    private Long refId;
    private Long categoryId;
    /**
     * Integer code paired with the String medicalProductTypeDesc; the class keeps no mapping from
     * code to text.
     */
    private Integer medicalProductType;
    /**
     * Held by reference as one nested object; null until set, and the getter returns that same
     * instance.
     */
    private ProductLimitDTO productLimitDTO;
    private Long spuServiceItemId;
    private Long brandId;
    private Long spuId;
    /**
     * thirdFrontId and thirdFrontName are set separately, and nothing verifies that the name
     * matches the id.
     */
    private Long thirdFrontId;
    /**
     * Integer code with the text form kept apart in medicalTypeDesc.
     */
    private Integer medicalType;
    private Integer customMediaFlag;
    private String thirdFrontName;
    /**
     * storeId, storeName and storeLogoUrl are independent; changing the id does not clear or
     * refresh the name or logo.
     */
    private Long storeId;
    private String administration;
    /**
     * Long id, whereas skuId below is a String, so the two cannot be compared directly without
     * conversion.
     */
    private Long id;
    private String smallDoseUnit;
    /**
     * Integer code whose text form is held separately in medicalOtcTypeDesc.
     */
    private Integer medicalOtcType;
    /**
     * Start of the back-category group: backCategoryId, backCategoryName, backCategoryCode,
     * backCategoryFullIdPath and backCategoryFullIdPathName. This group is stored apart from the
     * categoryId group, and nothing here derives a path or name from an id.
     */
    private Long backCategoryId;
    /**
     * Boxed Integer flag; null is allowed, and unboxing null into an int throws
     * NullPointerException.
     */
    private Integer bpIsDeleted;
    private String frequency;
    /**
     * The unit Strings (smallDosageFormUnit, smallPackagesUnit, smallDoseUnit, totalDoseUnit,
     * consumptionUnit, packingUnit) each have a matching Desc field. Each setter touches only its
     * own field.
     */
    private String smallDosageFormUnit;
    private String smallPackagesUnit;
    private String consumptionUnit;
    private String packingUnit;
    private String totalDoseUnit;
    /**
     * Stored independently of categoryFullIdPath; the class never builds one path from the other.
     */
    private String categoryFullIdPathName;
    private String medicalProductTypeDesc;
    private String brandName;
    private String totalDoseUnitDesc;
    private String administrationDesc;
    /**
     * totalStock, stock and freezeStock are not computed from one another. With stock 10 and
     * freezeStock 3, totalStock stays whatever was set, neither 13 nor 7 unless a producer writes
     * it.
     */
    private BigDecimal totalStock;
    private String serviceClassName;
    /**
     * intervalTime and dayFrequency are boxed Integers with no unit or range defined here.
     */
    private Integer intervalTime;
    private BigDecimal stock;
    private BigDecimal freezeStock;
    private String spuServiceName;
    private String frequencyDesc;
    private String medicalOtcTypeDesc;
    private String calculationUnitName;
    /**
     * price and costPrice hold exact decimals. BigDecimal equals treats 3.0 and 3.00 as different,
     * so value checks should use compareTo.
     */
    private BigDecimal price;
    /**
     * categoryName, categoryCode, categoryFullIdPath and categoryFullIdPathName sit beside
     * categoryId with no consistency check among them.
     */
    private String categoryName;
    private String smallDosageFormUnitDesc;
    private String packingUnitDesc;
    private Integer dayFrequency;
    private String storeName;
    private String smallPackagesUnitDesc;
    private BigDecimal costPrice;
    private String categoryCode;
    private String serviceClass;
    private String medicalPotionTypeDesc;
    private String smallDoseUnitDesc;
    private String backCategoryName;
    private String consumptionUnitDesc;
    private String medicalTypeDesc;
    private String backCategoryFullIdPathName;
    /**
     * Each list field (describes, combineSubMpList, pictureList) is null until set and held by
     * reference, not copied.
     */
    private List<DescribeDTO> describes;
    private String backCategoryCode;
    private List<StandardMpCombineResponse> combineSubMpList;
    private List<ProductMediaDTO> pictureList;
    /**
     * Boxed Boolean with three states: null, TRUE and FALSE. Unboxing a null value into a
     * primitive boolean throws NullPointerException.
     */
    private Boolean channelMode;
    /**
     * merchantName, channelName and channelCode are set independently of merchantId.
     */
    private String merchantName;
    private String channelName;
    private String storeLogoUrl;
    private String registrationNo;
    /**
     * String id, unlike the Long id field; skuName is kept separately.
     */
    private String skuId;
    private String skuName;
    /**
     * isGift and giftOriginalId are set separately, so either can be present without the other;
     * the same holds for isDismount and dismountOriginalId.
     */
    private Integer isGift;
    private Long giftOriginalId;
    private Integer isDismount;
    private Long dismountOriginalId;
    private String subtitle;
    private String subtitleUrl;
    private String code;
    private String medicalManufacturer;
    private String medicalStandard;
    private String medicalApprovalNumber;
    private String chineseName;
    private String medicalGeneralName;
    private String categoryFullIdPath;
    private String medicalName;
    private String medicalDisease;
    private String medicalSymptom;
    /**
     * Boxed Integer flag used as named, with no values defined in this class.
     */
    private Integer yiqingFlag;
    private String medicalPackage;
    /**
     * priceLevel, stockLevel and canSale match the same-named fields in StoreProductListResponse
     * in name and type.
     */
    private Integer priceLevel;
    private Integer stockLevel;
    private Integer canSale;
    private Long merchantId;
    private String channelCode;
    private String barCode;
    /**
     * status, typeOfProduct, dataType, canSaleType, type and useType are plain Integer codes. No
     * enum or range is tied to them here, so any Integer or null is accepted.
     */
    private Integer status;
    private Integer typeOfProduct;
    private Integer dataType;
    private Integer canSaleType;
    /**
     * java.util.Date is mutable and held by reference, so changes made to the instance after
     * setting also show up here.
     */
    private Date firstShelfTime;
    private Integer type;
    private Integer useType;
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
     * backCategoryFullIdPath is a plain String, kept separate from backCategoryId and
     * backCategoryFullIdPathName.
     */
    private String backCategoryFullIdPath;
    private Long merchantProductId;
    /**
     * Stored as a single String; the class does not split or parse it.
     */
    private String duplicateSku;
    private String medicalUsageNote;
    private String mah;
    /**
     * Boxed Integer flag, so it can be null.
     */
    private Integer isAnaleptic;
    private String storageCondition;
    private String skuCommodityBig;
    private String skuCommodityMedium;
    private String skuCommoditySmall;
    private String managementOfSpecialDrug;
    /**
     * The three commodityTypeLevel*Erp Strings are separate from skuCommodityBig,
     * skuCommodityMedium and skuCommoditySmall and from both category groups; nothing here aligns
     * these levels.
     */
    private String commodityTypeLevel1Erp;
    private String commodityTypeLevel2Erp;
    private String commodityTypeLevel3Erp;
    /**
     * Mutable Date reference. No setter in this class refreshes it, so it changes only when
     * setUpdateTime is called.
     */
    private Date updateTime;
    private String thirdMerchantProductCode;
    private String thirdProductCode;
    /**
     * Boxed Integer. Nothing here ties it to canSale or canSaleType, so conflicting values can
     * coexist.
     */
    private Integer forbidSaleFlag;
    private String drugStandardCode;
    private String medicalGeneralNamePy;
    private String composition;
    private String categoryOfAction;
    private String medicalExceptionalPopulation;
    private String medicalEffects;
    private String medicalPregnant;
    private String medicalChild;
    private String medicalOldAge;
    private String medicalClinicalTrials;
    private String medicalExcessiveAmount;
    private String medicalDynamics;
    private String medicalExecutionStandard;
    /**
     * medicalApproveDate and medicalUpdateDate are independent Date references; no ordering
     * between them is enforced.
     */
    private Date medicalApproveDate;
    private Date medicalUpdateDate;
    private String medicalManufacturerAddress;
    private String medicalManufacturerPhone;
    private String usageMethod;
    private String healthFunction;
    private String smallDosageForm;
    private String totalPackagingDoseUnit;
    /**
     * totalDose and smallDose are Strings while totalPackagingDose is a BigDecimal. Numeric work
     * on the String values needs parsing, which can fail on non-numeric text.
     */
    private String totalDose;
    private String smallDose;
    private BigDecimal totalPackagingDose;
    private String smallPackages;
    private String consumption;

    public String getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(String medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public ProductLimitDTO getProductLimitDTO() {
        // Returns the held ProductLimitDTO itself, so changes through it affect this response.
        return productLimitDTO;
    }

    public void setProductLimitDTO(ProductLimitDTO productLimitDTO) {
        this.productLimitDTO = productLimitDTO;
    }

    public Long getSpuServiceItemId() {
        return spuServiceItemId;
    }

    public void setSpuServiceItemId(Long spuServiceItemId) {
        this.spuServiceItemId = spuServiceItemId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public Long getThirdFrontId() {
        return thirdFrontId;
    }

    public void setThirdFrontId(Long thirdFrontId) {
        this.thirdFrontId = thirdFrontId;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public String getThirdFrontName() {
        return thirdFrontName;
    }

    public void setThirdFrontName(String thirdFrontName) {
        this.thirdFrontName = thirdFrontName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getAdministration() {
        return administration;
    }

    public void setAdministration(String administration) {
        this.administration = administration;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSmallDoseUnit() {
        return smallDoseUnit;
    }

    public void setSmallDoseUnit(String smallDoseUnit) {
        this.smallDoseUnit = smallDoseUnit;
    }

    public Integer getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(Integer medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }

    public Long getBackCategoryId() {
        return backCategoryId;
    }

    public void setBackCategoryId(Long backCategoryId) {
        this.backCategoryId = backCategoryId;
    }

    public Integer getBpIsDeleted() {
        // Returns the boxed value; assigning it to an int when it is null throws
        // NullPointerException.
        return bpIsDeleted;
    }

    public void setBpIsDeleted(Integer bpIsDeleted) {
        this.bpIsDeleted = bpIsDeleted;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getSmallDosageFormUnit() {
        return smallDosageFormUnit;
    }

    public void setSmallDosageFormUnit(String smallDosageFormUnit) {
        this.smallDosageFormUnit = smallDosageFormUnit;
    }

    public String getSmallPackagesUnit() {
        return smallPackagesUnit;
    }

    public void setSmallPackagesUnit(String smallPackagesUnit) {
        this.smallPackagesUnit = smallPackagesUnit;
    }

    public String getConsumptionUnit() {
        return consumptionUnit;
    }

    public void setConsumptionUnit(String consumptionUnit) {
        this.consumptionUnit = consumptionUnit;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public String getTotalDoseUnit() {
        return totalDoseUnit;
    }

    public void setTotalDoseUnit(String totalDoseUnit) {
        this.totalDoseUnit = totalDoseUnit;
    }

    public String getCategoryFullIdPathName() {
        return categoryFullIdPathName;
    }

    public void setCategoryFullIdPathName(String categoryFullIdPathName) {
        this.categoryFullIdPathName = categoryFullIdPathName;
    }

    public String getMedicalProductTypeDesc() {
        return medicalProductTypeDesc;
    }

    public void setMedicalProductTypeDesc(String medicalProductTypeDesc) {
        this.medicalProductTypeDesc = medicalProductTypeDesc;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTotalDoseUnitDesc() {
        return totalDoseUnitDesc;
    }

    public void setTotalDoseUnitDesc(String totalDoseUnitDesc) {
        this.totalDoseUnitDesc = totalDoseUnitDesc;
    }

    public String getAdministrationDesc() {
        return administrationDesc;
    }

    public void setAdministrationDesc(String administrationDesc) {
        this.administrationDesc = administrationDesc;
    }

    public BigDecimal getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(BigDecimal totalStock) {
        this.totalStock = totalStock;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public Integer getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(Integer intervalTime) {
        this.intervalTime = intervalTime;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getFreezeStock() {
        return freezeStock;
    }

    public void setFreezeStock(BigDecimal freezeStock) {
        this.freezeStock = freezeStock;
    }

    public String getSpuServiceName() {
        return spuServiceName;
    }

    public void setSpuServiceName(String spuServiceName) {
        this.spuServiceName = spuServiceName;
    }

    public String getFrequencyDesc() {
        return frequencyDesc;
    }

    public void setFrequencyDesc(String frequencyDesc) {
        this.frequencyDesc = frequencyDesc;
    }

    public String getMedicalOtcTypeDesc() {
        return medicalOtcTypeDesc;
    }

    public void setMedicalOtcTypeDesc(String medicalOtcTypeDesc) {
        this.medicalOtcTypeDesc = medicalOtcTypeDesc;
    }

    public String getCalculationUnitName() {
        return calculationUnitName;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSmallDosageFormUnitDesc() {
        return smallDosageFormUnitDesc;
    }

    public void setSmallDosageFormUnitDesc(String smallDosageFormUnitDesc) {
        this.smallDosageFormUnitDesc = smallDosageFormUnitDesc;
    }

    public String getPackingUnitDesc() {
        return packingUnitDesc;
    }

    public void setPackingUnitDesc(String packingUnitDesc) {
        this.packingUnitDesc = packingUnitDesc;
    }

    public Integer getDayFrequency() {
        return dayFrequency;
    }

    public void setDayFrequency(Integer dayFrequency) {
        this.dayFrequency = dayFrequency;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSmallPackagesUnitDesc() {
        return smallPackagesUnitDesc;
    }

    public void setSmallPackagesUnitDesc(String smallPackagesUnitDesc) {
        this.smallPackagesUnitDesc = smallPackagesUnitDesc;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(String serviceClass) {
        this.serviceClass = serviceClass;
    }

    public String getMedicalPotionTypeDesc() {
        return medicalPotionTypeDesc;
    }

    public void setMedicalPotionTypeDesc(String medicalPotionTypeDesc) {
        this.medicalPotionTypeDesc = medicalPotionTypeDesc;
    }

    public String getSmallDoseUnitDesc() {
        return smallDoseUnitDesc;
    }

    public void setSmallDoseUnitDesc(String smallDoseUnitDesc) {
        this.smallDoseUnitDesc = smallDoseUnitDesc;
    }

    public String getBackCategoryName() {
        return backCategoryName;
    }

    public void setBackCategoryName(String backCategoryName) {
        this.backCategoryName = backCategoryName;
    }

    public String getConsumptionUnitDesc() {
        return consumptionUnitDesc;
    }

    public void setConsumptionUnitDesc(String consumptionUnitDesc) {
        this.consumptionUnitDesc = consumptionUnitDesc;
    }

    public String getMedicalTypeDesc() {
        return medicalTypeDesc;
    }

    public void setMedicalTypeDesc(String medicalTypeDesc) {
        this.medicalTypeDesc = medicalTypeDesc;
    }

    public String getBackCategoryFullIdPathName() {
        return backCategoryFullIdPathName;
    }

    public void setBackCategoryFullIdPathName(String backCategoryFullIdPathName) {
        this.backCategoryFullIdPathName = backCategoryFullIdPathName;
    }

    public List<DescribeDTO> getDescribes() {
        // Returns the stored list itself; modifying it modifies this object's describes.
        return describes;
    }

    public void setDescribes(List<DescribeDTO> describes) {
        this.describes = describes;
    }

    public String getBackCategoryCode() {
        return backCategoryCode;
    }

    public void setBackCategoryCode(String backCategoryCode) {
        this.backCategoryCode = backCategoryCode;
    }

    public List<StandardMpCombineResponse> getCombineSubMpList() {
        // Returns the stored list of StandardMpCombineResponse entries directly, or null if none
        // was set.
        return combineSubMpList;
    }

    public void setCombineSubMpList(List<StandardMpCombineResponse> combineSubMpList) {
        this.combineSubMpList = combineSubMpList;
    }

    public List<ProductMediaDTO> getPictureList() {
        // Returns the same list that setPictureList received.
        return pictureList;
    }

    public void setPictureList(List<ProductMediaDTO> pictureList) {
        this.pictureList = pictureList;
    }

    public Boolean getChannelMode() {
        // A boxed Boolean uses a get-prefixed getter here; callers testing it in an if statement
        // must check for null first.
        return channelMode;
    }

    public void setChannelMode(Boolean channelMode) {
        this.channelMode = channelMode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public void setStoreLogoUrl(String storeLogoUrl) {
        this.storeLogoUrl = storeLogoUrl;
    }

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getCategoryFullIdPath() {
        return categoryFullIdPath;
    }

    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
    }

    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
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
        // Returns the stored Date itself, so calling setTime on the result changes this object's
        // firstShelfTime.
        return firstShelfTime;
    }

    public void setFirstShelfTime(Date firstShelfTime) {
        // Keeps the caller's Date without copying it.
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

    public String getDuplicateSku() {
        return duplicateSku;
    }

    public void setDuplicateSku(String duplicateSku) {
        this.duplicateSku = duplicateSku;
    }

    public String getMedicalUsageNote() {
        return medicalUsageNote;
    }

    public void setMedicalUsageNote(String medicalUsageNote) {
        this.medicalUsageNote = medicalUsageNote;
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

    public Date getUpdateTime() {
        // Returns the held Date instance; a null result means no update time was set.
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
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
        // Returns the stored Date directly; mutating the result changes this object.
        return medicalApproveDate;
    }

    public void setMedicalApproveDate(Date medicalApproveDate) {
        this.medicalApproveDate = medicalApproveDate;
    }

    public Date getMedicalUpdateDate() {
        // Returns the stored Date directly, or null when none was set.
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

    public void setHealthFunction(String healthFunction) {
        this.healthFunction = healthFunction;
    }

    public String getSmallDosageForm() {
        return smallDosageForm;
    }

    public void setSmallDosageForm(String smallDosageForm) {
        this.smallDosageForm = smallDosageForm;
    }

    public String getTotalPackagingDoseUnit() {
        return totalPackagingDoseUnit;
    }

    public void setTotalPackagingDoseUnit(String totalPackagingDoseUnit) {
        this.totalPackagingDoseUnit = totalPackagingDoseUnit;
    }

    public String getTotalDose() {
        return totalDose;
    }

    public void setTotalDose(String totalDose) {
        this.totalDose = totalDose;
    }

    public String getSmallDose() {
        return smallDose;
    }

    public void setSmallDose(String smallDose) {
        this.smallDose = smallDose;
    }

    public BigDecimal getTotalPackagingDose() {
        // The only BigDecimal among the dose fields; it can be null.
        return totalPackagingDose;
    }

    public void setTotalPackagingDose(BigDecimal totalPackagingDose) {
        this.totalPackagingDose = totalPackagingDose;
    }

    public String getSmallPackages() {
        return smallPackages;
    }

    public void setSmallPackages(String smallPackages) {
        this.smallPackages = smallPackages;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }
}

package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import com.calvatro.product.model.po.mp.MerchantSecurityRelationPO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import ody.soa.product.backend.response.ProductLimitDTO;

public class MerchantProductVO extends MerchantProductBaseDTO {
    private static final long serialVersionUID = 1L;

    private String administration;
    private String administrationName;
    private List<String> attList;
    private List<Integer> attTypes;
    private List<MerchantProdAttributeVO> attributeList;
    private List<Long> authMerchantIds;
    private String barCode;
    private Long batchStrategyId;
    private String bindProductCode;
    private Long bindProductId;
    private String bindProductName;
    private String brandEnglishName;
    private String brandName;
    private Integer canBatchCtrl;
    private Integer canPurchase;
    private Integer canReturnTime;
    private Integer canSequenceCtrl;
    private Integer canTrace;
    private List<CategoryVO> category;
    private String categoryCode;
    private String categoryName;
    private String cfdaFullIdPath;
    private String cfdaFullNamePath;
    private String chainCode;
    private String combineGroupName;
    private Date currentTime;
    private String custCode;
    private Integer customMediaFlag;
    private Integer customerLimit;
    private List<MerchantProdDescribeVO> describeVOList;
    private List<MerchantProdDescribeOtherVO> description;
    private Integer dismountFlag;
    private String drugStandardCode;
    private Integer expiryDateType;
    private Integer expiryDateUnit;
    private Integer expiryDateValue;
    private String extField1;
    private String extField2;
    private String extField3;
    private String extField4;
    private String extField5;
    private BigDecimal faceValue;
    private Long firstCfdaId;
    private String firstCfdaName;
    private String firstFrontId;
    private String firstFrontName;
    private Integer forbidSaleFlag;
    private Integer frontCanSale;
    private String fullIdPath;
    private String fullNamePath;
    private String goodsPriceType;
    private Integer goodsType;
    private String groupName;
    private BigDecimal grouponPrice;
    private List<Long> ids;
    private List<InstructionsVO> instructions;
    private Integer isForceInvoice;
    private Integer isFreePost;
    private Integer isInnerSupplier;
    private Integer isInvoice;
    private Integer isShow;
    private Integer isShowButThird;
    private Integer isVatInvoice;
    private Integer isVoice;
    private Long itemId;
    private List<Long> itemIds;
    private Integer joinedMembers;
    private Integer limitSaleNum;
    private String lsErpcode;
    private String mainPictureUrl;
    private Long mainUnitId;
    private String mainUnitName;
    private BigDecimal marketPrice;
    private String measurementUnit;
    private List<MerchantProdMediaDTO> media;
    private String medicalApprovalNumber;
    private Date medicalApproveDate;
    private String medicalChild;
    private String medicalClinicalTrials;
    private String medicalComponents;
    private String medicalDynamics;
    private String medicalEffects;
    private String medicalExceptionalPopulation;
    private String medicalExcessiveAmount;
    private String medicalExecutionStandard;
    private String medicalExpiration;
    private String medicalGeneralName;
    private List<InstructionsVO> medicalInfo;
    private String medicalManufacturer;
    private String medicalManufacturerAbbv;
    private String medicalMutualEffects;
    private String medicalNotes;
    private String medicalOldAge;
    private Integer medicalOtcType;
    private String medicalPackage;
    private String medicalPotionName;
    private String medicalPotionType;
    private String medicalPregnant;
    private String medicalProductName;
    private Integer medicalProductType;
    private String medicalSideEffects;
    private String medicalStandard;
    private String medicalStorage;
    private String medicalSuitPopulation;
    private String medicalTaboos;
    private String medicalTargetDisease;
    private String medicalToxicology;
    private String medicalTraits;
    private Integer medicalType;
    private String medicalUnsuitPopulation;
    private Date medicalUpdateDate;
    private String medicalUsageNote;
    private String merchantCode;
    private List<Long> merchantIds;
    private String merchantName;
    private Integer moduleType;
    private List<MerchantProdAttributeVO> mpAttrVoList;
    private Integer mpCanSale;
    private List<MpChargingGroupOutVO> mpChargingGroupList;
    private String mpCode;
    private List<MpCombineGroupOutVO> mpCombineGroupList;
    private Long mpId;
    private List<Long> mpIds;
    private Long mpMerchantProductId;
    private Integer orderMultipleNum;
    private Integer orderStartNum;
    private Integer outboundStrategy;
    private Integer overIsCanReturn;
    private Date patchGrouponEndTime;
    private Long patchGrouponId;
    private List<Object> patchGrouponInstList;
    private Date patchGrouponStartTime;
    private String pictureUrl;
    private Integer prescriptionType;
    private BigDecimal productHeight;
    private List<Long> productIds;
    private BigDecimal productLength;
    private ProductLimitDTO productLimitDTO;
    private String productSubtitle;
    private String productSubtitleUrl;
    private BigDecimal productVolume;
    private BigDecimal productWidth;
    private BigDecimal purchasePriceWithTax;
    private List<Long> refIds;
    private String registrationNo;
    private String reminderWords;
    private String saleAttribute;
    private BigDecimal salePriceWithTax;
    private Long secondCfdaId;
    private String secondCfdaName;
    private String secondFrontId;
    private String secondFrontName;
    private List<MerchantSecurityRelationPO> securityList;
    private String shareUrl;
    private String sourceChannel;
    private String spec;
    private List<SpecVO> specList;
    private String spuCode;
    private Long spuId;
    private BigDecimal stock;
    private List<Long> storeIds;
    private StoreVO storeInfo;
    private String supplierCode;
    private Long supplierId;
    private String supplierName;
    private String taxCode;
    private Long thirdCfdaId;
    private String thirdCfdaName;
    private List<String> thirdCustDrugCode;
    private List<String> thirdDrugStoreId;
    private String thirdFrontId;
    private String thirdFrontName;
    private Integer totalInstMembers;
    private Integer totalMembers;
    private String typeStr;
    private Date updateDateTime;
    private BigDecimal weight;
    private Integer yiqingFlag;
    private String customMainPictureUrl;
    private Integer daysOfMedication;
    private BigDecimal referenceSettlementPrice;
    private String drugStoreId;

    public String getAdministration() {
        return administration;
    }

    public void setAdministration(String administration) {
        this.administration = administration;
    }

    public String getAdministrationName() {
        return administrationName;
    }

    public void setAdministrationName(String administrationName) {
        this.administrationName = administrationName;
    }

    public List<String> getAttList() {
        return attList;
    }

    public void setAttList(List<String> attList) {
        this.attList = attList;
    }

    public List<Integer> getAttTypes() {
        return attTypes;
    }

    public void setAttTypes(List<Integer> attTypes) {
        this.attTypes = attTypes;
    }

    public List<MerchantProdAttributeVO> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<MerchantProdAttributeVO> attributeList) {
        this.attributeList = attributeList;
    }

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Long getBatchStrategyId() {
        return batchStrategyId;
    }

    public void setBatchStrategyId(Long batchStrategyId) {
        this.batchStrategyId = batchStrategyId;
    }

    public String getBindProductCode() {
        return bindProductCode;
    }

    public void setBindProductCode(String bindProductCode) {
        this.bindProductCode = bindProductCode;
    }

    public Long getBindProductId() {
        return bindProductId;
    }

    public void setBindProductId(Long bindProductId) {
        this.bindProductId = bindProductId;
    }

    public String getBindProductName() {
        return bindProductName;
    }

    public void setBindProductName(String bindProductName) {
        this.bindProductName = bindProductName;
    }

    public String getBrandEnglishName() {
        return brandEnglishName;
    }

    public void setBrandEnglishName(String brandEnglishName) {
        this.brandEnglishName = brandEnglishName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Integer getCanBatchCtrl() {
        return canBatchCtrl;
    }

    public void setCanBatchCtrl(Integer canBatchCtrl) {
        this.canBatchCtrl = canBatchCtrl;
    }

    public Integer getCanPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(Integer canPurchase) {
        this.canPurchase = canPurchase;
    }

    public Integer getCanReturnTime() {
        return canReturnTime;
    }

    public void setCanReturnTime(Integer canReturnTime) {
        this.canReturnTime = canReturnTime;
    }

    public Integer getCanSequenceCtrl() {
        return canSequenceCtrl;
    }

    public void setCanSequenceCtrl(Integer canSequenceCtrl) {
        this.canSequenceCtrl = canSequenceCtrl;
    }

    public Integer getCanTrace() {
        return canTrace;
    }

    public void setCanTrace(Integer canTrace) {
        this.canTrace = canTrace;
    }

    public List<CategoryVO> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryVO> category) {
        this.category = category;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCfdaFullIdPath() {
        return cfdaFullIdPath;
    }

    public void setCfdaFullIdPath(String cfdaFullIdPath) {
        this.cfdaFullIdPath = cfdaFullIdPath;
    }

    public String getCfdaFullNamePath() {
        return cfdaFullNamePath;
    }

    public void setCfdaFullNamePath(String cfdaFullNamePath) {
        this.cfdaFullNamePath = cfdaFullNamePath;
    }

    public String getChainCode() {
        return chainCode;
    }

    public void setChainCode(String chainCode) {
        this.chainCode = chainCode;
    }

    public String getCombineGroupName() {
        return combineGroupName;
    }

    public void setCombineGroupName(String combineGroupName) {
        this.combineGroupName = combineGroupName;
    }

    public Date getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Date currentTime) {
        this.currentTime = currentTime;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public Integer getCustomerLimit() {
        return customerLimit;
    }

    public void setCustomerLimit(Integer customerLimit) {
        this.customerLimit = customerLimit;
    }

    public List<MerchantProdDescribeVO> getDescribeVOList() {
        return describeVOList;
    }

    public void setDescribeVOList(List<MerchantProdDescribeVO> describeVOList) {
        this.describeVOList = describeVOList;
    }

    public List<MerchantProdDescribeOtherVO> getDescription() {
        return description;
    }

    public void setDescription(List<MerchantProdDescribeOtherVO> description) {
        this.description = description;
    }

    public Integer getDismountFlag() {
        return dismountFlag;
    }

    public void setDismountFlag(Integer dismountFlag) {
        this.dismountFlag = dismountFlag;
    }

    public String getDrugStandardCode() {
        return drugStandardCode;
    }

    public void setDrugStandardCode(String drugStandardCode) {
        this.drugStandardCode = drugStandardCode;
    }

    public Integer getExpiryDateType() {
        return expiryDateType;
    }

    public void setExpiryDateType(Integer expiryDateType) {
        this.expiryDateType = expiryDateType;
    }

    public Integer getExpiryDateUnit() {
        return expiryDateUnit;
    }

    public void setExpiryDateUnit(Integer expiryDateUnit) {
        this.expiryDateUnit = expiryDateUnit;
    }

    public Integer getExpiryDateValue() {
        return expiryDateValue;
    }

    public void setExpiryDateValue(Integer expiryDateValue) {
        this.expiryDateValue = expiryDateValue;
    }

    public String getExtField1() {
        return extField1;
    }

    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    public String getExtField2() {
        return extField2;
    }

    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    public String getExtField3() {
        return extField3;
    }

    public void setExtField3(String extField3) {
        this.extField3 = extField3;
    }

    public String getExtField4() {
        return extField4;
    }

    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }

    public String getExtField5() {
        return extField5;
    }

    public void setExtField5(String extField5) {
        this.extField5 = extField5;
    }

    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    public Long getFirstCfdaId() {
        return firstCfdaId;
    }

    public void setFirstCfdaId(Long firstCfdaId) {
        this.firstCfdaId = firstCfdaId;
    }

    public String getFirstCfdaName() {
        return firstCfdaName;
    }

    public void setFirstCfdaName(String firstCfdaName) {
        this.firstCfdaName = firstCfdaName;
    }

    public String getFirstFrontId() {
        return firstFrontId;
    }

    public void setFirstFrontId(String firstFrontId) {
        this.firstFrontId = firstFrontId;
    }

    public String getFirstFrontName() {
        return firstFrontName;
    }

    public void setFirstFrontName(String firstFrontName) {
        this.firstFrontName = firstFrontName;
    }

    public Integer getForbidSaleFlag() {
        return forbidSaleFlag;
    }

    public void setForbidSaleFlag(Integer forbidSaleFlag) {
        this.forbidSaleFlag = forbidSaleFlag;
    }

    public Integer getFrontCanSale() {
        return frontCanSale;
    }

    public void setFrontCanSale(Integer frontCanSale) {
        this.frontCanSale = frontCanSale;
    }

    public String getFullIdPath() {
        return fullIdPath;
    }

    public void setFullIdPath(String fullIdPath) {
        this.fullIdPath = fullIdPath;
    }

    public String getFullNamePath() {
        return fullNamePath;
    }

    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }

    public String getGoodsPriceType() {
        return goodsPriceType;
    }

    public void setGoodsPriceType(String goodsPriceType) {
        this.goodsPriceType = goodsPriceType;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public BigDecimal getGrouponPrice() {
        return grouponPrice;
    }

    public void setGrouponPrice(BigDecimal grouponPrice) {
        this.grouponPrice = grouponPrice;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public List<InstructionsVO> getInstructions() {
        return instructions;
    }

    public void setInstructions(List<InstructionsVO> instructions) {
        this.instructions = instructions;
    }

    public Integer getIsForceInvoice() {
        return isForceInvoice;
    }

    public void setIsForceInvoice(Integer isForceInvoice) {
        this.isForceInvoice = isForceInvoice;
    }

    public Integer getIsFreePost() {
        return isFreePost;
    }

    public void setIsFreePost(Integer isFreePost) {
        this.isFreePost = isFreePost;
    }

    public Integer getIsInnerSupplier() {
        return isInnerSupplier;
    }

    public void setIsInnerSupplier(Integer isInnerSupplier) {
        this.isInnerSupplier = isInnerSupplier;
    }

    public Integer getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(Integer isInvoice) {
        this.isInvoice = isInvoice;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getIsShowButThird() {
        return isShowButThird;
    }

    public void setIsShowButThird(Integer isShowButThird) {
        this.isShowButThird = isShowButThird;
    }

    public Integer getIsVatInvoice() {
        return isVatInvoice;
    }

    public void setIsVatInvoice(Integer isVatInvoice) {
        this.isVatInvoice = isVatInvoice;
    }

    public Integer getIsVoice() {
        return isVoice;
    }

    public void setIsVoice(Integer isVoice) {
        this.isVoice = isVoice;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public Integer getJoinedMembers() {
        return joinedMembers;
    }

    public void setJoinedMembers(Integer joinedMembers) {
        this.joinedMembers = joinedMembers;
    }

    public Integer getLimitSaleNum() {
        return limitSaleNum;
    }

    public void setLimitSaleNum(Integer limitSaleNum) {
        this.limitSaleNum = limitSaleNum;
    }

    public String getLsErpcode() {
        return lsErpcode;
    }

    public void setLsErpcode(String lsErpcode) {
        this.lsErpcode = lsErpcode;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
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

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public List<MerchantProdMediaDTO> getMedia() {
        return media;
    }

    public void setMedia(List<MerchantProdMediaDTO> media) {
        this.media = media;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public Date getMedicalApproveDate() {
        return medicalApproveDate;
    }

    public void setMedicalApproveDate(Date medicalApproveDate) {
        this.medicalApproveDate = medicalApproveDate;
    }

    public String getMedicalChild() {
        return medicalChild;
    }

    public void setMedicalChild(String medicalChild) {
        this.medicalChild = medicalChild;
    }

    public String getMedicalClinicalTrials() {
        return medicalClinicalTrials;
    }

    public void setMedicalClinicalTrials(String medicalClinicalTrials) {
        this.medicalClinicalTrials = medicalClinicalTrials;
    }

    public String getMedicalComponents() {
        return medicalComponents;
    }

    public void setMedicalComponents(String medicalComponents) {
        this.medicalComponents = medicalComponents;
    }

    public String getMedicalDynamics() {
        return medicalDynamics;
    }

    public void setMedicalDynamics(String medicalDynamics) {
        this.medicalDynamics = medicalDynamics;
    }

    public String getMedicalEffects() {
        return medicalEffects;
    }

    public void setMedicalEffects(String medicalEffects) {
        this.medicalEffects = medicalEffects;
    }

    public String getMedicalExceptionalPopulation() {
        return medicalExceptionalPopulation;
    }

    public void setMedicalExceptionalPopulation(String medicalExceptionalPopulation) {
        this.medicalExceptionalPopulation = medicalExceptionalPopulation;
    }

    public String getMedicalExcessiveAmount() {
        return medicalExcessiveAmount;
    }

    public void setMedicalExcessiveAmount(String medicalExcessiveAmount) {
        this.medicalExcessiveAmount = medicalExcessiveAmount;
    }

    public String getMedicalExecutionStandard() {
        return medicalExecutionStandard;
    }

    public void setMedicalExecutionStandard(String medicalExecutionStandard) {
        this.medicalExecutionStandard = medicalExecutionStandard;
    }

    public String getMedicalExpiration() {
        return medicalExpiration;
    }

    public void setMedicalExpiration(String medicalExpiration) {
        this.medicalExpiration = medicalExpiration;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public List<InstructionsVO> getMedicalInfo() {
        return medicalInfo;
    }

    public void setMedicalInfo(List<InstructionsVO> medicalInfo) {
        this.medicalInfo = medicalInfo;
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

    public String getMedicalMutualEffects() {
        return medicalMutualEffects;
    }

    public void setMedicalMutualEffects(String medicalMutualEffects) {
        this.medicalMutualEffects = medicalMutualEffects;
    }

    public String getMedicalNotes() {
        return medicalNotes;
    }

    public void setMedicalNotes(String medicalNotes) {
        this.medicalNotes = medicalNotes;
    }

    public String getMedicalOldAge() {
        return medicalOldAge;
    }

    public void setMedicalOldAge(String medicalOldAge) {
        this.medicalOldAge = medicalOldAge;
    }

    public Integer getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(Integer medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
    }

    public String getMedicalPotionName() {
        return medicalPotionName;
    }

    public void setMedicalPotionName(String medicalPotionName) {
        this.medicalPotionName = medicalPotionName;
    }

    public String getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(String medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
    }

    public String getMedicalPregnant() {
        return medicalPregnant;
    }

    public void setMedicalPregnant(String medicalPregnant) {
        this.medicalPregnant = medicalPregnant;
    }

    public String getMedicalProductName() {
        return medicalProductName;
    }

    public void setMedicalProductName(String medicalProductName) {
        this.medicalProductName = medicalProductName;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public String getMedicalSideEffects() {
        return medicalSideEffects;
    }

    public void setMedicalSideEffects(String medicalSideEffects) {
        this.medicalSideEffects = medicalSideEffects;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalStorage() {
        return medicalStorage;
    }

    public void setMedicalStorage(String medicalStorage) {
        this.medicalStorage = medicalStorage;
    }

    public String getMedicalSuitPopulation() {
        return medicalSuitPopulation;
    }

    public void setMedicalSuitPopulation(String medicalSuitPopulation) {
        this.medicalSuitPopulation = medicalSuitPopulation;
    }

    public String getMedicalTaboos() {
        return medicalTaboos;
    }

    public void setMedicalTaboos(String medicalTaboos) {
        this.medicalTaboos = medicalTaboos;
    }

    public String getMedicalTargetDisease() {
        return medicalTargetDisease;
    }

    public void setMedicalTargetDisease(String medicalTargetDisease) {
        this.medicalTargetDisease = medicalTargetDisease;
    }

    public String getMedicalToxicology() {
        return medicalToxicology;
    }

    public void setMedicalToxicology(String medicalToxicology) {
        this.medicalToxicology = medicalToxicology;
    }

    public String getMedicalTraits() {
        return medicalTraits;
    }

    public void setMedicalTraits(String medicalTraits) {
        this.medicalTraits = medicalTraits;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public String getMedicalUnsuitPopulation() {
        return medicalUnsuitPopulation;
    }

    public void setMedicalUnsuitPopulation(String medicalUnsuitPopulation) {
        this.medicalUnsuitPopulation = medicalUnsuitPopulation;
    }

    public Date getMedicalUpdateDate() {
        return medicalUpdateDate;
    }

    public void setMedicalUpdateDate(Date medicalUpdateDate) {
        this.medicalUpdateDate = medicalUpdateDate;
    }

    public String getMedicalUsageNote() {
        return medicalUsageNote;
    }

    public void setMedicalUsageNote(String medicalUsageNote) {
        this.medicalUsageNote = medicalUsageNote;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public List<MerchantProdAttributeVO> getMpAttrVoList() {
        return mpAttrVoList;
    }

    public void setMpAttrVoList(List<MerchantProdAttributeVO> mpAttrVoList) {
        this.mpAttrVoList = mpAttrVoList;
    }

    public Integer getMpCanSale() {
        return mpCanSale;
    }

    public void setMpCanSale(Integer mpCanSale) {
        this.mpCanSale = mpCanSale;
    }

    public List<MpChargingGroupOutVO> getMpChargingGroupList() {
        return mpChargingGroupList;
    }

    public void setMpChargingGroupList(List<MpChargingGroupOutVO> mpChargingGroupList) {
        this.mpChargingGroupList = mpChargingGroupList;
    }

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public List<MpCombineGroupOutVO> getMpCombineGroupList() {
        return mpCombineGroupList;
    }

    public void setMpCombineGroupList(List<MpCombineGroupOutVO> mpCombineGroupList) {
        this.mpCombineGroupList = mpCombineGroupList;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Long getMpMerchantProductId() {
        return mpMerchantProductId;
    }

    public void setMpMerchantProductId(Long mpMerchantProductId) {
        this.mpMerchantProductId = mpMerchantProductId;
    }

    public Integer getOrderMultipleNum() {
        return orderMultipleNum;
    }

    public void setOrderMultipleNum(Integer orderMultipleNum) {
        this.orderMultipleNum = orderMultipleNum;
    }

    public Integer getOrderStartNum() {
        return orderStartNum;
    }

    public void setOrderStartNum(Integer orderStartNum) {
        this.orderStartNum = orderStartNum;
    }

    public Integer getOutboundStrategy() {
        return outboundStrategy;
    }

    public void setOutboundStrategy(Integer outboundStrategy) {
        this.outboundStrategy = outboundStrategy;
    }

    public Integer getOverIsCanReturn() {
        return overIsCanReturn;
    }

    public void setOverIsCanReturn(Integer overIsCanReturn) {
        this.overIsCanReturn = overIsCanReturn;
    }

    public Date getPatchGrouponEndTime() {
        return patchGrouponEndTime;
    }

    public void setPatchGrouponEndTime(Date patchGrouponEndTime) {
        this.patchGrouponEndTime = patchGrouponEndTime;
    }

    public Long getPatchGrouponId() {
        return patchGrouponId;
    }

    public void setPatchGrouponId(Long patchGrouponId) {
        this.patchGrouponId = patchGrouponId;
    }

    public List<Object> getPatchGrouponInstList() {
        return patchGrouponInstList;
    }

    public void setPatchGrouponInstList(List<Object> patchGrouponInstList) {
        this.patchGrouponInstList = patchGrouponInstList;
    }

    public Date getPatchGrouponStartTime() {
        return patchGrouponStartTime;
    }

    public void setPatchGrouponStartTime(Date patchGrouponStartTime) {
        this.patchGrouponStartTime = patchGrouponStartTime;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Integer getPrescriptionType() {
        return prescriptionType;
    }

    public void setPrescriptionType(Integer prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    public BigDecimal getProductHeight() {
        return productHeight;
    }

    public void setProductHeight(BigDecimal productHeight) {
        this.productHeight = productHeight;
    }

    public List<Long> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Long> productIds) {
        this.productIds = productIds;
    }

    public BigDecimal getProductLength() {
        return productLength;
    }

    public void setProductLength(BigDecimal productLength) {
        this.productLength = productLength;
    }

    public ProductLimitDTO getProductLimitDTO() {
        return productLimitDTO;
    }

    public void setProductLimitDTO(ProductLimitDTO productLimitDTO) {
        this.productLimitDTO = productLimitDTO;
    }

    public String getProductSubtitle() {
        return productSubtitle;
    }

    public void setProductSubtitle(String productSubtitle) {
        this.productSubtitle = productSubtitle;
    }

    public String getProductSubtitleUrl() {
        return productSubtitleUrl;
    }

    public void setProductSubtitleUrl(String productSubtitleUrl) {
        this.productSubtitleUrl = productSubtitleUrl;
    }

    public BigDecimal getProductVolume() {
        return productVolume;
    }

    public void setProductVolume(BigDecimal productVolume) {
        this.productVolume = productVolume;
    }

    public BigDecimal getProductWidth() {
        return productWidth;
    }

    public void setProductWidth(BigDecimal productWidth) {
        this.productWidth = productWidth;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public List<Long> getRefIds() {
        return refIds;
    }

    public void setRefIds(List<Long> refIds) {
        this.refIds = refIds;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getReminderWords() {
        return reminderWords;
    }

    public void setReminderWords(String reminderWords) {
        this.reminderWords = reminderWords;
    }

    public String getSaleAttribute() {
        return saleAttribute;
    }

    public void setSaleAttribute(String saleAttribute) {
        this.saleAttribute = saleAttribute;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Long getSecondCfdaId() {
        return secondCfdaId;
    }

    public void setSecondCfdaId(Long secondCfdaId) {
        this.secondCfdaId = secondCfdaId;
    }

    public String getSecondCfdaName() {
        return secondCfdaName;
    }

    public void setSecondCfdaName(String secondCfdaName) {
        this.secondCfdaName = secondCfdaName;
    }

    public String getSecondFrontId() {
        return secondFrontId;
    }

    public void setSecondFrontId(String secondFrontId) {
        this.secondFrontId = secondFrontId;
    }

    public String getSecondFrontName() {
        return secondFrontName;
    }

    public void setSecondFrontName(String secondFrontName) {
        this.secondFrontName = secondFrontName;
    }

    public List<MerchantSecurityRelationPO> getSecurityList() {
        return securityList;
    }

    public void setSecurityList(List<MerchantSecurityRelationPO> securityList) {
        this.securityList = securityList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public List<SpecVO> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecVO> specList) {
        this.specList = specList;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public StoreVO getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreVO storeInfo) {
        this.storeInfo = storeInfo;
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

    public Long getThirdCfdaId() {
        return thirdCfdaId;
    }

    public void setThirdCfdaId(Long thirdCfdaId) {
        this.thirdCfdaId = thirdCfdaId;
    }

    public String getThirdCfdaName() {
        return thirdCfdaName;
    }

    public void setThirdCfdaName(String thirdCfdaName) {
        this.thirdCfdaName = thirdCfdaName;
    }

    public List<String> getThirdCustDrugCode() {
        return thirdCustDrugCode;
    }

    public void setThirdCustDrugCode(List<String> thirdCustDrugCode) {
        this.thirdCustDrugCode = thirdCustDrugCode;
    }

    public List<String> getThirdDrugStoreId() {
        return thirdDrugStoreId;
    }

    public void setThirdDrugStoreId(List<String> thirdDrugStoreId) {
        this.thirdDrugStoreId = thirdDrugStoreId;
    }

    public String getThirdFrontId() {
        return thirdFrontId;
    }

    public void setThirdFrontId(String thirdFrontId) {
        this.thirdFrontId = thirdFrontId;
    }

    public String getThirdFrontName() {
        return thirdFrontName;
    }

    public void setThirdFrontName(String thirdFrontName) {
        this.thirdFrontName = thirdFrontName;
    }

    public Integer getTotalInstMembers() {
        return totalInstMembers;
    }

    public void setTotalInstMembers(Integer totalInstMembers) {
        this.totalInstMembers = totalInstMembers;
    }

    public Integer getTotalMembers() {
        return totalMembers;
    }

    public void setTotalMembers(Integer totalMembers) {
        this.totalMembers = totalMembers;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public Date getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(Date updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public Integer getYiqingFlag() {
        return yiqingFlag;
    }

    public void setYiqingFlag(Integer yiqingFlag) {
        this.yiqingFlag = yiqingFlag;
    }

    public String getCustomMainPictureUrl() {
        return customMainPictureUrl;
    }

    public void setCustomMainPictureUrl(String customMainPictureUrl) {
        this.customMainPictureUrl = customMainPictureUrl;
    }

    public Integer getDaysOfMedication() {
        return daysOfMedication;
    }

    public void setDaysOfMedication(Integer daysOfMedication) {
        this.daysOfMedication = daysOfMedication;
    }

    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }

    public String getDrugStoreId() {
        return drugStoreId;
    }

    public void setDrugStoreId(String drugStoreId) {
        this.drugStoreId = drugStoreId;
    }
}

/*
 * Carries one flat record of product, merchant, supplier, category, price, stock, packaging and
 * medical values as a serializable bean. Each field is private and is reached only through a plain
 * getter and setter pair, and no method computes, validates or copies anything. Callers fill an
 * instance one setter at a time and read it back through the getters, so the object enforces no
 * rule beyond the Java type of each field. Nested data such as attributes, specs, descriptions,
 * instructions and charging or combine groups is held as lists of other model types, and one limit
 * object comes from an outside response package. Because the class implements Serializable, every
 * non-null object reachable from these fields must also be serializable for standard Java
 * serialization to succeed.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.vo.mp.InstructionsVO;
import com.calvatro.product.model.vo.mp.MpChargingGroupOutVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupOutVO;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.calvatro.product.model.vo.mp.SpecVO;
import com.calvatro.product.model.vo.mp.MerchantProdDescribeVO;
import ody.soa.product.backend.response.ProductLimitDTO;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one and every field
 * starts as null. equals, hashCode and toString are not overridden, so two instances holding
 * identical values are unequal under equals and hash by identity: putting two such copies in a
 * HashSet keeps both, and logging an instance prints only the class name and a hash.
 */
public class MerchantProductListByPageOutDTO implements Serializable {
    /**
     * Java serialization compares this fixed id with the one in the stream instead of computing an
     * id from the class shape. As a result, adding a new field still lets older streams be read,
     * with the new field left null. Removing or retyping existing fields can still make older
     * streams fail to read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Fields are declared in alphabetical order by name, and the getter and setter pairs below
     * follow the same order, so a new field placed in sequence keeps each pair easy to find. Every
     * field is a reference type, so nothing here tells apart a value that was never set from one
     * set to null.
     */
    private String artNo;
    /**
     * The setter keeps the caller's list object itself rather than a copy. If the caller adds an
     * element to that list after calling the setter, the element also appears here. Changes made
     * through the list returned by the getter also change this object.
     */
    private List<MerchantProductListByPageAttributeOutDTO> attributeList;
    private String barCode;
    private Long batchStrategyId;
    /**
     * The five before-prefixed values are independent BigDecimal fields. No method links them to
     * stock, the price fields or the dismount counts, so a call to setStock leaves
     * beforeDismountStock as it was.
     */
    private BigDecimal beforeDismountCostPrice;
    private BigDecimal beforeDismountPrice;
    private BigDecimal beforeDismountStock;
    private BigDecimal beforeReferenceSettlementPrice;
    private BigDecimal beforeWholesaleStock;
    private String bindProductCode;
    private Long bindProductId;
    private String bindProductName;
    private Long brandId;
    private String brandName;
    /**
     * canSale, canTrace and the other Integer flags in this class accept any int value or null,
     * with no range check. Auto-unboxing a null throws: if getCanSale() returns null, the test
     * getCanSale() == 1 throws NullPointerException, while Integer.valueOf(1).equals(getCanSale())
     * simply returns false.
     */
    private Integer canSale;
    private Integer canTrace;
    private String categoryCode;
    private Long categoryId;
    private String categoryName;
    /**
     * Both cfda path strings are stored as given. Nothing checks that they match each other or the
     * separate first, second and third cfda id and name fields.
     */
    private String cfdaFullIdPath;
    private String cfdaFullNamePath;
    private String chainCode;
    private String channelCode;
    private String chineseName;
    private String code;
    private Integer combineType;
    /**
     * Like the other list fields, this holds the caller's list reference, may be null and is never
     * copied or filtered.
     */
    private List<MerchantProdDescribeVO> describeVOList;
    private Integer dismountFlag;
    private String englishName;
    /**
     * Expiry is kept as three separate Integers: type, unit and value. No method combines them
     * into a date or a duration, so any reader must apply its own meaning to each of the three
     * codes.
     */
    private Integer expiryDateType;
    private Integer expiryDateUnit;
    private Integer expiryDateValue;
    /**
     * The five extension strings are free-form. No length, format or null check is applied, and
     * none of the other fields reads from them.
     */
    private String extField1;
    private String extField2;
    private String extField3;
    private String extField4;
    private String extField5;
    /**
     * BigDecimal equals also compares scale. If faceValue holds 1.0 and another holds 1.00, equals
     * returns false while compareTo returns 0, so comparisons of money or quantity fields in this
     * class should use compareTo.
     */
    private BigDecimal faceValue;
    /**
     * First-, second- and third-level cfda and front ids and names are six separate pairs. Setting
     * one level does not clear or update the other levels.
     */
    private Long firstCfdaId;
    private String firstCfdaName;
    private Long firstFrontId;
    private String firstFrontName;
    private Long freightTemplateId;
    private Integer frontCanSale;
    /**
     * fullIdPath and fullNamePath are plain strings, independent of categoryId, categoryCode and
     * categoryName. Updating one group does not update the other.
     */
    private String fullIdPath;
    private String fullNamePath;
    private Integer goodsType;
    private BigDecimal grossWeight;
    private Integer guaranteeDays;
    /**
     * id, mpId, productId, platformMpId, spuId, refId, parentId, bindProductId and the other Long
     * ids are all separate fields. None is derived from another, so setting id leaves mpId
     * unchanged.
     */
    private Long id;
    private List<InstructionsVO> instructions;
    private Integer isForceInvoice;
    private Integer isInnerSupplier;
    private Integer isInvoice;
    private Integer isShow;
    private Integer isVatInvoice;
    private String lsErpCode;
    private Integer machiningType;
    private String mainPictureUrl;
    private String mainUnitName;
    private BigDecimal manualDismountNum;
    private String medicalApprovalNumber;
    private String medicalManufacturer;
    private Integer medicalOtcType;
    private Integer medicalProductType;
    private String medicalStandard;
    private String medicalTargetDisease;
    private Integer medicalType;
    private String merchantCode;
    private Long merchantId;
    private String merchantName;
    /**
     * Height, length, width and volume are four independent BigDecimal fields. No method computes
     * volume, so with 2, 3 and 4 stored as the sides, volume reads 24 only if a caller stored 24
     * there itself.
     */
    private BigDecimal merchantProdHeight;
    private BigDecimal merchantProdLength;
    private BigDecimal merchantProdVolume;
    private BigDecimal merchantProdWidth;
    private Integer moduleType;
    /**
     * Both group lists are stored by reference and may be null. combineType is a separate Integer
     * that neither list setter reads or changes.
     */
    private List<MpChargingGroupOutVO> mpChargingGroupList;
    private List<MpCombineGroupOutVO> mpCombineGroupList;
    private Long mpId;
    private BigDecimal netWeight;
    private String operationAreaCode;
    /**
     * orderMultipleNum and orderStartNum are unchecked Integers. Nothing here enforces a relation
     * between them or rejects zero or negative values, so a caller doing arithmetic with them must
     * handle null and zero itself.
     */
    private Integer orderMultipleNum;
    private Integer orderStartNum;
    private String parentCode;
    private Long parentId;
    private String placeOriginName;
    private Long platformMpId;
    private Long productId;
    /**
     * This field's type comes from an outside package. Serializing an instance with a non-null
     * value here works only if that object's class is serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    private ProductLimitDTO productLimitDTO;
    private String productSubtitle;
    private String productSubtitleUrl;
    /**
     * purchasePriceWithTax and salePriceWithTax are stored as given. No tax, margin or rounding is
     * computed, and taxCode is not consulted by either setter.
     */
    private BigDecimal purchasePriceWithTax;
    private Long refId;
    private Integer replacementDays;
    private Integer returnDays;
    private String saleAttribute;
    private BigDecimal salePriceWithTax;
    private Long secondCfdaId;
    private String secondCfdaName;
    private Long secondFrontId;
    private String secondFrontName;
    private Integer shelflifeDays;
    private String sourceChannel;
    /**
     * specList and the specification string are independent. Setting the list does not rebuild the
     * string, and setting the string does not touch the list.
     */
    private List<SpecVO> specList;
    private String specification;
    private Long spuId;
    private Integer status;
    /**
     * stock is a BigDecimal with no sign or scale check, so fractional and negative quantities are
     * both accepted, as is null.
     */
    private BigDecimal stock;
    private Long storeId;
    private String subtitle;
    private String supplierCode;
    private Long supplierId;
    private String supplierName;
    private BigDecimal systemDismountNum;
    private String taxCode;
    private Long thirdCfdaId;
    private String thirdCfdaName;
    private String thirdFrontId;
    private String thirdFrontName;
    private String thirdMerchantProductCode;
    private Integer type;
    private Integer typeOfProduct;
    /**
     * typeStr is not derived from type or typeOfProduct. Calling setType(2) leaves typeStr at
     * whatever value was last set, possibly null.
     */
    private String typeStr;
    /**
     * Date is mutable and is stored by reference, so the caller and this object share the same
     * instance after the setter runs.
     */
    private Date updateDateTime;
    private Integer useType;
    /**
     * versionNo is only stored. No method increments or compares it.
     */
    private Integer versionNo;
    private Integer warehouseType;
    private Integer yiqingFlag;

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    /**
     * Returns the stored list itself, or null if no list was set. Callers that loop over it should
     * check for null first.
     */
    public List<MerchantProductListByPageAttributeOutDTO> getAttributeList() {
        return attributeList;
    }

    /**
     * Passing null clears the list. Passing an unmodifiable list makes later add calls through
     * getAttributeList throw UnsupportedOperationException.
     */
    public void setAttributeList(List<MerchantProductListByPageAttributeOutDTO> attributeList) {
        this.attributeList = attributeList;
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

    public BigDecimal getBeforeDismountCostPrice() {
        return beforeDismountCostPrice;
    }

    public void setBeforeDismountCostPrice(BigDecimal beforeDismountCostPrice) {
        this.beforeDismountCostPrice = beforeDismountCostPrice;
    }

    public BigDecimal getBeforeDismountPrice() {
        return beforeDismountPrice;
    }

    public void setBeforeDismountPrice(BigDecimal beforeDismountPrice) {
        this.beforeDismountPrice = beforeDismountPrice;
    }

    public BigDecimal getBeforeDismountStock() {
        return beforeDismountStock;
    }

    public void setBeforeDismountStock(BigDecimal beforeDismountStock) {
        this.beforeDismountStock = beforeDismountStock;
    }

    public BigDecimal getBeforeReferenceSettlementPrice() {
        return beforeReferenceSettlementPrice;
    }

    public void setBeforeReferenceSettlementPrice(BigDecimal beforeReferenceSettlementPrice) {
        this.beforeReferenceSettlementPrice = beforeReferenceSettlementPrice;
    }

    public BigDecimal getBeforeWholesaleStock() {
        return beforeWholesaleStock;
    }

    public void setBeforeWholesaleStock(BigDecimal beforeWholesaleStock) {
        this.beforeWholesaleStock = beforeWholesaleStock;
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

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getCanTrace() {
        return canTrace;
    }

    public void setCanTrace(Integer canTrace) {
        this.canTrace = canTrace;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    public List<MerchantProdDescribeVO> getDescribeVOList() {
        return describeVOList;
    }

    public void setDescribeVOList(List<MerchantProdDescribeVO> describeVOList) {
        this.describeVOList = describeVOList;
    }

    public Integer getDismountFlag() {
        return dismountFlag;
    }

    public void setDismountFlag(Integer dismountFlag) {
        this.dismountFlag = dismountFlag;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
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

    public Long getFirstFrontId() {
        return firstFrontId;
    }

    public void setFirstFrontId(Long firstFrontId) {
        this.firstFrontId = firstFrontId;
    }

    public String getFirstFrontName() {
        return firstFrontName;
    }

    public void setFirstFrontName(String firstFrontName) {
        this.firstFrontName = firstFrontName;
    }

    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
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

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public BigDecimal getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(BigDecimal grossWeight) {
        this.grossWeight = grossWeight;
    }

    public Integer getGuaranteeDays() {
        return guaranteeDays;
    }

    public void setGuaranteeDays(Integer guaranteeDays) {
        this.guaranteeDays = guaranteeDays;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the same list object that was passed to setInstructions, with no copy, sort or null
     * replacement.
     */
    public List<InstructionsVO> getInstructions() {
        return instructions;
    }

    public void setInstructions(List<InstructionsVO> instructions) {
        this.instructions = instructions;
    }

    /**
     * Under JavaBeans introspection the get prefix is dropped and the next letter is lowercased.
     * Because of that, this pair forms a property named isForceInvoice, not forceInvoice.
     */
    public Integer getIsForceInvoice() {
        return isForceInvoice;
    }

    public void setIsForceInvoice(Integer isForceInvoice) {
        this.isForceInvoice = isForceInvoice;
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

    /**
     * As with the other is-prefixed Integer getters, the Integer return type means this is read
     * through get rather than a boolean is accessor, and it may return null.
     */
    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getIsVatInvoice() {
        return isVatInvoice;
    }

    public void setIsVatInvoice(Integer isVatInvoice) {
        this.isVatInvoice = isVatInvoice;
    }

    public String getLsErpCode() {
        return lsErpCode;
    }

    public void setLsErpCode(String lsErpCode) {
        this.lsErpCode = lsErpCode;
    }

    public Integer getMachiningType() {
        return machiningType;
    }

    public void setMachiningType(Integer machiningType) {
        this.machiningType = machiningType;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public BigDecimal getManualDismountNum() {
        return manualDismountNum;
    }

    public void setManualDismountNum(BigDecimal manualDismountNum) {
        this.manualDismountNum = manualDismountNum;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public Integer getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(Integer medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalTargetDisease() {
        return medicalTargetDisease;
    }

    public void setMedicalTargetDisease(String medicalTargetDisease) {
        this.medicalTargetDisease = medicalTargetDisease;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public BigDecimal getMerchantProdHeight() {
        return merchantProdHeight;
    }

    public void setMerchantProdHeight(BigDecimal merchantProdHeight) {
        this.merchantProdHeight = merchantProdHeight;
    }

    public BigDecimal getMerchantProdLength() {
        return merchantProdLength;
    }

    public void setMerchantProdLength(BigDecimal merchantProdLength) {
        this.merchantProdLength = merchantProdLength;
    }

    public BigDecimal getMerchantProdVolume() {
        return merchantProdVolume;
    }

    public void setMerchantProdVolume(BigDecimal merchantProdVolume) {
        this.merchantProdVolume = merchantProdVolume;
    }

    public BigDecimal getMerchantProdWidth() {
        return merchantProdWidth;
    }

    public void setMerchantProdWidth(BigDecimal merchantProdWidth) {
        this.merchantProdWidth = merchantProdWidth;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Returns the stored charging group list reference. An empty list and null are both possible
     * and are not normalised into each other.
     */
    public List<MpChargingGroupOutVO> getMpChargingGroupList() {
        return mpChargingGroupList;
    }

    public void setMpChargingGroupList(List<MpChargingGroupOutVO> mpChargingGroupList) {
        this.mpChargingGroupList = mpChargingGroupList;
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

    public BigDecimal getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(BigDecimal netWeight) {
        this.netWeight = netWeight;
    }

    public String getOperationAreaCode() {
        return operationAreaCode;
    }

    public void setOperationAreaCode(String operationAreaCode) {
        this.operationAreaCode = operationAreaCode;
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

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    public Long getPlatformMpId() {
        return platformMpId;
    }

    public void setPlatformMpId(Long platformMpId) {
        this.platformMpId = platformMpId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    /**
     * Returns the stored limit object itself. Changes made through that object are visible to
     * every holder of this instance.
     */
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

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Integer getReplacementDays() {
        return replacementDays;
    }

    public void setReplacementDays(Integer replacementDays) {
        this.replacementDays = replacementDays;
    }

    public Integer getReturnDays() {
        return returnDays;
    }

    public void setReturnDays(Integer returnDays) {
        this.returnDays = returnDays;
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

    public Long getSecondFrontId() {
        return secondFrontId;
    }

    public void setSecondFrontId(Long secondFrontId) {
        this.secondFrontId = secondFrontId;
    }

    public String getSecondFrontName() {
        return secondFrontName;
    }

    public void setSecondFrontName(String secondFrontName) {
        this.secondFrontName = secondFrontName;
    }

    public Integer getShelflifeDays() {
        return shelflifeDays;
    }

    public void setShelflifeDays(Integer shelflifeDays) {
        this.shelflifeDays = shelflifeDays;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public List<SpecVO> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecVO> specList) {
        this.specList = specList;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * To test for positive stock, use getStock() != null && getStock().signum() > 0. Comparing
     * with BigDecimal.ZERO through equals would treat 0.00 as different from 0.
     */
    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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

    public BigDecimal getSystemDismountNum() {
        return systemDismountNum;
    }

    public void setSystemDismountNum(BigDecimal systemDismountNum) {
        this.systemDismountNum = systemDismountNum;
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

    /**
     * thirdFrontId is a String field, so this getter returns the text exactly as it was set, with
     * no numeric parsing.
     */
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

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    /**
     * Returns the stored Date instance, so calling setTime on the result changes the value this
     * object holds.
     */
    public Date getUpdateDateTime() {
        return updateDateTime;
    }

    /**
     * The reference is kept as passed. A caller that reuses and mutates the same Date afterward
     * changes this field too, unless it passes a new Date(original.getTime()) instead.
     */
    public void setUpdateDateTime(Date updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

    /**
     * Returns null when unset. Code that unboxes it, for example int v = getVersionNo(), throws
     * NullPointerException in that case.
     */
    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Integer getYiqingFlag() {
        return yiqingFlag;
    }

    /**
     * Accepts any Integer including null. As with every setter here, no other field changes and no
     * event or check runs.
     */
    public void setYiqingFlag(Integer yiqingFlag) {
        this.yiqingFlag = yiqingFlag;
    }
}

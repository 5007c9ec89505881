/*
 * Mutable flat record of one product's full listing data, spread wide rather than nested. It holds
 * approval and audit state, names and descriptions, brand and parent brand, three levels of class
 * and of the Cfda pairs, pharmacy details with coordinates, prices, stock, sales counts and many
 * Integer flags. Each field has one getter and one setter that store and return the reference
 * given, with no validation, conversion or derived value. Ids and their matching names live in
 * separate fields, so keeping them consistent is left to whoever fills the record; setting an id
 * never updates its name.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

/**
 * Every field is boxed, so an unset value reads as null and must be checked before it is unboxed
 * into a primitive or compared as one.
 */
public class ProductEsTempPO extends BasePO {
    /**
     * Pinned to 1L, so the serialized identity does not shift when fields are added or removed; an
     * incompatible change needs it raised by hand.
     */
    private static final long serialVersionUID = 1L;

    /**
     * approvalNumber and barCode are text, so leading zeros and letters are kept exactly as given.
     */
    private String approvalNumber;
    /**
     * auditStatus is an Integer code with no allowed set of values. saleStatus, skuType,
     * prescriptionAttribute and channelBusinessType below work the same way and accept any int or
     * null.
     */
    private Integer auditStatus;
    private String barCode;
    /**
     * thumbnailPic, smallPic and bigPic are three independent picture references; none is derived
     * from another and any may be null.
     */
    private String bigPic;
    private Long brandId;
    private String brandName;
    /**
     * businessTime is a String, not a Date, so no format is enforced. "9:00-21:00" and "" are both
     * stored unchanged, and any parsing happens where the value is read.
     */
    private String businessTime;
    private Integer channelBusinessType;
    private Long channelId;
    private Long channelSkuId;
    private String commonName;
    private String disease;
    /**
     * fence is free text, and no structure is checked here.
     */
    private String fence;
    /**
     * Each Cfda id has a separate name field at the same level, and nothing links the pair. A
     * caller updating firstCfdaId must also set firstCfdaName, and the same holds for the second
     * and third levels.
     */
    private Long firstCfdaId;
    private String firstCfdaName;
    /**
     * The class ids and names follow the same rule: each level is an id plus a name set
     * independently, and no check ties a lower level to its parent.
     */
    private Long firstClassId;
    private String firstClassName;
    private String goodsName;
    /**
     * groupPrice and price are separate BigDecimal values, and nothing orders them, so a
     * groupPrice of 12.00 above a price of 9.90 is stored as is. Comparisons should use compareTo,
     * since equals also weighs scale.
     */
    private BigDecimal groupPrice;
    private String highRiskPrompt;
    private String indication;
    /**
     * The is-prefixed fields are Integer, not boolean, so each accepts null and any int, and which
     * numbers count as yes is up to the callers. Their getters keep the getIs form because the
     * plain is prefix applies only to primitive boolean.
     */
    private Integer isAbortion;
    private Integer isAntibiotic;
    private Integer isEphedrine;
    private Integer isFreePostage;
    /**
     * isGroup and groupPrice are set separately, so a groupPrice may be present while isGroup is
     * null, or the reverse.
     */
    private Integer isGroup;
    private Integer isLarge;
    private Integer isMe;
    private Integer isNew;
    private Integer isNewMember;
    private Integer isOldMember;
    private Integer isSalesReturn;
    private Integer isShow;
    private Integer isVirtual;
    /**
     * itemKeyword is a single String; any splitting into separate keywords is up to the reader.
     */
    private String itemKeyword;
    private String manufacturer;
    /**
     * memberInGroup and memberToGroup are plain Integer values with no range check; zero,
     * negatives and null are all stored as given.
     */
    private Integer memberInGroup;
    private Integer memberToGroup;
    private Long merchantProductId;
    private String packageUnit;
    /**
     * parentBrandId and parentBrandName sit beside brandId and brandName with no link between
     * them, so setting a brand does not fill in its parent.
     */
    private Long parentBrandId;
    private String parentBrandName;
    private String pharmacyAddress;
    private Long pharmacyId;
    /**
     * Latitude and longitude are exact BigDecimal values, and pharmacyLocation is a separate
     * String. Nothing keeps the text in step with the two numbers or checks their range, so 200 is
     * accepted as a latitude.
     */
    private BigDecimal pharmacyLatitude;
    private String pharmacyLocation;
    private String pharmacyLogo;
    private BigDecimal pharmacyLongitude;
    private String pharmacyName;
    /**
     * pharmacyShortName is independent of pharmacyName; either may be set without the other.
     */
    private String pharmacyShortName;
    private Long platformId;
    private Integer prescriptionAttribute;
    private BigDecimal price;
    private String prodDescribe;
    /**
     * qcLimitQuantity is text though it names a quantity. "5" and "five" are both accepted, and
     * parsing falls to the reader, where Integer.parseInt would throw NumberFormatException on the
     * second.
     */
    private String qcLimitQuantity;
    /**
     * saleNum and saleTotalNum are separate Long counts set independently; neither is computed
     * from the other.
     */
    private Long saleNum;
    private Integer saleStatus;
    private Long saleTotalNum;
    private Long secondCfdaId;
    private String secondCfdaName;
    private Long secondClassId;
    private String secondClassName;
    /**
     * serviceType is a String, unlike the Integer codes beside it, so it is compared as text and
     * case matters.
     */
    private String serviceType;
    private Long skuId;
    private Integer skuType;
    private String smallPic;
    private String spec;
    /**
     * splitQuantity accepts any Integer, including 0 and null, so code that divides by it must
     * check for both first.
     */
    private Integer splitQuantity;
    /**
     * spuId, skuId and channelSkuId are separate Long ids; setting one leaves the others
     * unchanged.
     */
    private Long spuId;
    /**
     * stock is BigDecimal, so fractional values such as 1.5 and negative values are accepted
     * unchanged.
     */
    private BigDecimal stock;
    private String symptoms;
    private Long thirdCfdaId;
    private String thirdCfdaName;
    private Long thirdClassId;
    private String thirdClassName;
    private String thumbnailPic;

    public String getApprovalNumber() {
        return approvalNumber;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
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

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public Integer getChannelBusinessType() {
        return channelBusinessType;
    }

    public void setChannelBusinessType(Integer channelBusinessType) {
        this.channelBusinessType = channelBusinessType;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Long getChannelSkuId() {
        return channelSkuId;
    }

    public void setChannelSkuId(Long channelSkuId) {
        this.channelSkuId = channelSkuId;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getFence() {
        return fence;
    }

    public void setFence(String fence) {
        this.fence = fence;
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

    public Long getFirstClassId() {
        return firstClassId;
    }

    public void setFirstClassId(Long firstClassId) {
        this.firstClassId = firstClassId;
    }

    public String getFirstClassName() {
        return firstClassName;
    }

    public void setFirstClassName(String firstClassName) {
        this.firstClassName = firstClassName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getHighRiskPrompt() {
        return highRiskPrompt;
    }

    public void setHighRiskPrompt(String highRiskPrompt) {
        this.highRiskPrompt = highRiskPrompt;
    }

    public String getIndication() {
        return indication;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public Integer getIsAbortion() {
        return isAbortion;
    }

    public void setIsAbortion(Integer isAbortion) {
        this.isAbortion = isAbortion;
    }

    public Integer getIsAntibiotic() {
        return isAntibiotic;
    }

    public void setIsAntibiotic(Integer isAntibiotic) {
        this.isAntibiotic = isAntibiotic;
    }

    public Integer getIsEphedrine() {
        return isEphedrine;
    }

    public void setIsEphedrine(Integer isEphedrine) {
        this.isEphedrine = isEphedrine;
    }

    public Integer getIsFreePostage() {
        return isFreePostage;
    }

    public void setIsFreePostage(Integer isFreePostage) {
        this.isFreePostage = isFreePostage;
    }

    public Integer getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(Integer isGroup) {
        this.isGroup = isGroup;
    }

    public Integer getIsLarge() {
        return isLarge;
    }

    public void setIsLarge(Integer isLarge) {
        this.isLarge = isLarge;
    }

    public Integer getIsMe() {
        return isMe;
    }

    public void setIsMe(Integer isMe) {
        this.isMe = isMe;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public Integer getIsNewMember() {
        return isNewMember;
    }

    public void setIsNewMember(Integer isNewMember) {
        this.isNewMember = isNewMember;
    }

    public Integer getIsOldMember() {
        return isOldMember;
    }

    public void setIsOldMember(Integer isOldMember) {
        this.isOldMember = isOldMember;
    }

    public Integer getIsSalesReturn() {
        return isSalesReturn;
    }

    public void setIsSalesReturn(Integer isSalesReturn) {
        this.isSalesReturn = isSalesReturn;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(Integer isVirtual) {
        this.isVirtual = isVirtual;
    }

    public String getItemKeyword() {
        return itemKeyword;
    }

    public void setItemKeyword(String itemKeyword) {
        this.itemKeyword = itemKeyword;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public Integer getMemberInGroup() {
        return memberInGroup;
    }

    public void setMemberInGroup(Integer memberInGroup) {
        this.memberInGroup = memberInGroup;
    }

    public Integer getMemberToGroup() {
        return memberToGroup;
    }

    public void setMemberToGroup(Integer memberToGroup) {
        this.memberToGroup = memberToGroup;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getPackageUnit() {
        return packageUnit;
    }

    public void setPackageUnit(String packageUnit) {
        this.packageUnit = packageUnit;
    }

    public Long getParentBrandId() {
        return parentBrandId;
    }

    public void setParentBrandId(Long parentBrandId) {
        this.parentBrandId = parentBrandId;
    }

    public String getParentBrandName() {
        return parentBrandName;
    }

    public void setParentBrandName(String parentBrandName) {
        this.parentBrandName = parentBrandName;
    }

    public String getPharmacyAddress() {
        return pharmacyAddress;
    }

    public void setPharmacyAddress(String pharmacyAddress) {
        this.pharmacyAddress = pharmacyAddress;
    }

    public Long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(Long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public BigDecimal getPharmacyLatitude() {
        return pharmacyLatitude;
    }

    /**
     * No rounding or scale change is applied, so 31.2 and 31.20000 each keep their own scale.
     */
    public void setPharmacyLatitude(BigDecimal pharmacyLatitude) {
        this.pharmacyLatitude = pharmacyLatitude;
    }

    public String getPharmacyLocation() {
        return pharmacyLocation;
    }

    public void setPharmacyLocation(String pharmacyLocation) {
        this.pharmacyLocation = pharmacyLocation;
    }

    public String getPharmacyLogo() {
        return pharmacyLogo;
    }

    public void setPharmacyLogo(String pharmacyLogo) {
        this.pharmacyLogo = pharmacyLogo;
    }

    public BigDecimal getPharmacyLongitude() {
        return pharmacyLongitude;
    }

    public void setPharmacyLongitude(BigDecimal pharmacyLongitude) {
        this.pharmacyLongitude = pharmacyLongitude;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public String getPharmacyShortName() {
        return pharmacyShortName;
    }

    public void setPharmacyShortName(String pharmacyShortName) {
        this.pharmacyShortName = pharmacyShortName;
    }

    public Long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }

    public Integer getPrescriptionAttribute() {
        return prescriptionAttribute;
    }

    public void setPrescriptionAttribute(Integer prescriptionAttribute) {
        this.prescriptionAttribute = prescriptionAttribute;
    }

    /**
     * BigDecimal is immutable, so returning the stored reference lets no caller change this
     * record's price.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getProdDescribe() {
        return prodDescribe;
    }

    public void setProdDescribe(String prodDescribe) {
        this.prodDescribe = prodDescribe;
    }

    public String getQcLimitQuantity() {
        return qcLimitQuantity;
    }

    public void setQcLimitQuantity(String qcLimitQuantity) {
        this.qcLimitQuantity = qcLimitQuantity;
    }

    public Long getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(Long saleNum) {
        this.saleNum = saleNum;
    }

    public Integer getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    public Long getSaleTotalNum() {
        return saleTotalNum;
    }

    public void setSaleTotalNum(Long saleTotalNum) {
        this.saleTotalNum = saleTotalNum;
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

    public Long getSecondClassId() {
        return secondClassId;
    }

    public void setSecondClassId(Long secondClassId) {
        this.secondClassId = secondClassId;
    }

    public String getSecondClassName() {
        return secondClassName;
    }

    public void setSecondClassName(String secondClassName) {
        this.secondClassName = secondClassName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public Integer getSplitQuantity() {
        return splitQuantity;
    }

    /**
     * Stores the value unchanged; no check for zero or negatives is made.
     */
    public void setSplitQuantity(Integer splitQuantity) {
        this.splitQuantity = splitQuantity;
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

    /**
     * Passing null stores null, so a later getStock returns null rather than zero.
     */
    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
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

    public Long getThirdClassId() {
        return thirdClassId;
    }

    public void setThirdClassId(Long thirdClassId) {
        this.thirdClassId = thirdClassId;
    }

    public String getThirdClassName() {
        return thirdClassName;
    }

    public void setThirdClassName(String thirdClassName) {
        this.thirdClassName = thirdClassName;
    }

    public String getThumbnailPic() {
        return thumbnailPic;
    }

    /**
     * Stores the string as given; an empty string stays empty and is not turned into null.
     */
    public void setThumbnailPic(String thumbnailPic) {
        this.thumbnailPic = thumbnailPic;
    }
}

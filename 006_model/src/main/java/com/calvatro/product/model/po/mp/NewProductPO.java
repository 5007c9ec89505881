/*
 * Mutable holder for one submitted product record: a flat set of fields, each read and written
 * through its own getter and setter, plus the nested PictureUrl type that makes up its image list.
 * No method validates, converts or copies anything. Each setter stores the reference it is given
 * and each getter returns that same reference, so every holder of an instance sees the same Date
 * and the same List. No field depends on another, so setters may be called in any order, and any
 * field left unset reads back as null.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Adds its fields on top of BasePO. Every field is a boxed type, so a value never set reads as
 * null rather than as 0 or false, and code that unboxes it into a primitive needs a null check
 * first.
 */
public class NewProductPO extends BasePO {
    /**
     * Pinned to 1L instead of being computed by the JVM from the class shape, so adding or
     * dropping a field does not by itself change the serialized identity. A change that old
     * serialized data cannot survive needs this number raised by hand.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Date is mutable and is kept by reference, so calling setTime on the object returned by the
     * getter also changes this record.
     */
    private Date approvalNumberValidityPeriod;
    /**
     * A String rather than a number, so leading zeros survive: "0069" stays four characters, where
     * a Long would store 69.
     */
    private String barCode;
    /**
     * Like the other Long ids here, it is only stored; nothing in this class checks that it refers
     * to an existing row.
     */
    private Long brandId;
    private String calculationUnitName;
    private Long categoryId;
    private String caution;
    private String channelCode;
    private String chineseMedicinalPlaceOfOrigin;
    private String devicePerformance;
    private String deviceStructure;
    private String edibleMethods;
    private String healthFunction;
    private String hygieneLicense;
    /**
     * Integer rather than boolean, so this field and isDeleted accept null and any int, not just
     * two states. Which numbers mean yes is decided by the callers. The getter is getIsAvailable
     * rather than isAvailable because bean naming uses the is prefix only for primitive boolean.
     */
    private Integer isAvailable;
    private Integer isDeleted;
    private String medicalApprovalNumber;
    private String medicalCenteredCode;
    private String medicalComponents;
    private String medicalEffects;
    private String medicalGeneralName;
    private String medicalManufacturer;
    private String medicalManufacturerAbbv;
    private String medicalName;
    private String medicalNotes;
    private String medicalPackage;
    private String medicalPotionType;
    private String medicalSideEffects;
    private String medicalStandard;
    private String medicalStorage;
    private String medicalSuitPopulation;
    private String medicalTaboos;
    private String medicalTargetDisease;
    private String medicalTraits;
    /**
     * An Integer code with no range check: the setter stores any value, including negatives and
     * null, unchanged.
     */
    private Integer medicalType;
    private String medicalUnsuitPopulation;
    private String medicalUsageNote;
    private Long merchantId;
    /**
     * The caller's own List object is stored, and no defensive copy is made on set or get, so an
     * element added through the list returned by getPictureUrlJson shows up in this record. The
     * list may be null or empty and may hold duplicate entries; nothing here rejects any of these.
     */
    private List<NewProductPO.PictureUrl> pictureUrlJson;
    private String placeOriginName;
    /**
     * Held as String, not as a numeric id, so the value is stored and compared as text exactly as
     * given.
     */
    private String prodscopenoId;
    private Long productId;
    private String registrationNo;
    private String remark;
    /**
     * Text, though the name points to a count of days: "30", "30 days" and "" are all accepted, so
     * any parsing, and its failure, falls to the code that reads it.
     */
    private String shelfLifeDays;
    /**
     * A String here, while ProductEsRecommendTempPO and ProductEsTempPO keep skuId as Long. Moving
     * a value between them needs an explicit parse, which throws NumberFormatException for text
     * such as "A12".
     */
    private String skuId;
    /**
     * Integer source code, paired with the String sourceId below; the two are set independently
     * and nothing keeps them consistent.
     */
    private Integer source;
    private String sourceId;
    /**
     * No transitions are enforced: setStatus accepts any value in any order, so a status can move
     * backwards as easily as forwards.
     */
    private Integer status;
    /**
     * The submitter is described by three separate fields. Changing submitUserId does not clear or
     * refresh the name and phone, so callers that switch users must set all three.
     */
    private Long submitUserId;
    private String submitUserName;
    private String submitUserPhone;
    private String suitableScope;
    private String suitableSkin;
    private Integer type;
    private String usageMethod;
    /**
     * Nothing here increments versionNo; setVersionNo stores whatever it is given, so any version
     * bump happens in the code that calls it.
     */
    private Integer versionNo;

    public Date getApprovalNumberValidityPeriod() {
        return approvalNumberValidityPeriod;
    }

    public void setApprovalNumberValidityPeriod(Date approvalNumberValidityPeriod) {
        this.approvalNumberValidityPeriod = approvalNumberValidityPeriod;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getCalculationUnitName() {
        return calculationUnitName;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCaution() {
        return caution;
    }

    public void setCaution(String caution) {
        this.caution = caution;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChineseMedicinalPlaceOfOrigin() {
        return chineseMedicinalPlaceOfOrigin;
    }

    public void setChineseMedicinalPlaceOfOrigin(String chineseMedicinalPlaceOfOrigin) {
        this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
    }

    public String getDevicePerformance() {
        return devicePerformance;
    }

    public void setDevicePerformance(String devicePerformance) {
        this.devicePerformance = devicePerformance;
    }

    public String getDeviceStructure() {
        return deviceStructure;
    }

    public void setDeviceStructure(String deviceStructure) {
        this.deviceStructure = deviceStructure;
    }

    public String getEdibleMethods() {
        return edibleMethods;
    }

    public void setEdibleMethods(String edibleMethods) {
        this.edibleMethods = edibleMethods;
    }

    public String getHealthFunction() {
        return healthFunction;
    }

    public void setHealthFunction(String healthFunction) {
        this.healthFunction = healthFunction;
    }

    public String getHygieneLicense() {
        return hygieneLicense;
    }

    public void setHygieneLicense(String hygieneLicense) {
        this.hygieneLicense = hygieneLicense;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getMedicalCenteredCode() {
        return medicalCenteredCode;
    }

    public void setMedicalCenteredCode(String medicalCenteredCode) {
        this.medicalCenteredCode = medicalCenteredCode;
    }

    public String getMedicalComponents() {
        return medicalComponents;
    }

    public void setMedicalComponents(String medicalComponents) {
        this.medicalComponents = medicalComponents;
    }

    public String getMedicalEffects() {
        return medicalEffects;
    }

    public void setMedicalEffects(String medicalEffects) {
        this.medicalEffects = medicalEffects;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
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

    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    public String getMedicalNotes() {
        return medicalNotes;
    }

    public void setMedicalNotes(String medicalNotes) {
        this.medicalNotes = medicalNotes;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
    }

    public String getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(String medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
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

    public String getMedicalUsageNote() {
        return medicalUsageNote;
    }

    public void setMedicalUsageNote(String medicalUsageNote) {
        this.medicalUsageNote = medicalUsageNote;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Returns the stored list itself, or null when it was never set, so iterate only after a null
     * check.
     */
    public List<NewProductPO.PictureUrl> getPictureUrlJson() {
        return pictureUrlJson;
    }

    /**
     * Keeps the argument as is, so later changes the caller makes to that list are visible through
     * this record.
     */
    public void setPictureUrlJson(List<NewProductPO.PictureUrl> pictureUrlJson) {
        this.pictureUrlJson = pictureUrlJson;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    public String getProdscopenoId() {
        return prodscopenoId;
    }

    public void setProdscopenoId(String prodscopenoId) {
        this.prodscopenoId = prodscopenoId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShelfLifeDays() {
        return shelfLifeDays;
    }

    public void setShelfLifeDays(String shelfLifeDays) {
        this.shelfLifeDays = shelfLifeDays;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getSubmitUserId() {
        return submitUserId;
    }

    public void setSubmitUserId(Long submitUserId) {
        this.submitUserId = submitUserId;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }

    public String getSubmitUserPhone() {
        return submitUserPhone;
    }

    public void setSubmitUserPhone(String submitUserPhone) {
        this.submitUserPhone = submitUserPhone;
    }

    public String getSuitableScope() {
        return suitableScope;
    }

    public void setSuitableScope(String suitableScope) {
        this.suitableScope = suitableScope;
    }

    public String getSuitableSkin() {
        return suitableSkin;
    }

    public void setSuitableSkin(String suitableSkin) {
        this.suitableSkin = suitableSkin;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUsageMethod() {
        return usageMethod;
    }

    public void setUsageMethod(String usageMethod) {
        this.usageMethod = usageMethod;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * Static nested class, so an instance holds no hidden reference to a NewProductPO and can be
     * built on its own. It implements Serializable itself, which Java serialization requires of
     * every element when the pictureUrlJson list is written.
     */
    public static class PictureUrl implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * frontShow and isMain are Integer flags with no allowed set of values. Nothing across the
         * list limits how many entries carry the same isMain value, so several pictures may all be
         * marked main.
         */
        private Integer frontShow;
        private Integer isMain;
        private String name;
        /**
         * An Integer code stored without a range check; null and any int are accepted.
         */
        private Integer picType;
        /**
         * The URL is kept as plain text and is not parsed or checked, so a malformed or empty
         * address is stored as given.
         */
        private String url;

        public Integer getFrontShow() {
            return frontShow;
        }

        public void setFrontShow(Integer frontShow) {
            this.frontShow = frontShow;
        }

        public Integer getIsMain() {
            return isMain;
        }

        public void setIsMain(Integer isMain) {
            this.isMain = isMain;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getPicType() {
            return picType;
        }

        public void setPicType(Integer picType) {
            this.picType = picType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

/*
 * Carries the basic information for one new-product submission as a mutable bean. It extends
 * ProjectExtPO and declares its own private copies of the id, availability, version, creator,
 * update, server and company fields. Its @Override accessors for those fields read and write this
 * class's copies, including when the object is used through a ProjectExtPO reference. The
 * remaining fields hold product, category, brand, regulatory, usage and workflow data through
 * plain getter and setter pairs. toString renders nearly all of these into one line.
 */
package com.calvatro.product.model.dto;

import com.calvatro.product.model.common.ProjectExtPO;

import io.swagger.annotations.ApiModel;

import java.time.LocalDateTime;
import java.util.Date;

/**
 * Swagger reads this annotation to give the class its display name in generated API documentation.
 * It does not change how the object behaves at runtime.
 */
@ApiModel("新品提报基本信息表DTO")
public class NewProductInfoDTO  extends ProjectExtPO {

    /**
     * Private to this class, so any id field in ProjectExtPO is a separate variable. Only the
     * overridden getId and setId below read or write this one.
     */
    private Long id;

    private String medicalName;

    private String medicalGeneralName;

    private String medicalStandard;

    private String medicalPackage;

    private String barCode;

    private String medicalManufacturer;

    /**
     * Held as a boxed Byte, so null means the value was never set rather than zero. Nothing here
     * limits it to a range.
     */
    private Byte medicalType;

    /**
     * Stored separately from typeStr, with no code linking the two. Calling setType leaves typeStr
     * as it was, so a caller that needs both must set both.
     */
    private Byte type;

    /**
     * A free-form String kept next to the numeric type. Nothing in this class derives it from type
     * or checks that the two agree.
     */
    private String typeStr;

    private String placeOriginName;

    private String medicalPotionType;

    private Long categoryId;

    private String categoryCode;

    private String categoryName;

    private String medicalApprovalNumber;

    private String prodscopenoId;

    private String registrationNo;

    private String medicalManufacturerAbbv;

    /**
     * LocalDateTime carries no zone or offset, so the stored value is read exactly as given, in
     * whatever local time the caller used.
     */
    private LocalDateTime medicalApprovalExpiration;

    private String medicalEffects;

    private String suitableSkin;

    private Long brandId;

    private String brandName;

    private String medicalCenteredCode;

    private String medicalComponents;

    private String healthFunction;

    private String medicalTraits;

    private String edibleMethods;

    private String devicePerformance;

    private String caution;

    private String usageMethod;

    private String deviceStructure;

    private String suitableScope;

    private String hygieneLicense;

    /**
     * Stored as one raw String and never parsed here. Any JSON structure inside it is the business
     * of whatever code reads or writes the field.
     */
    private String pictureUrlJson;

    private Long productId;

    private Long skuId;

    private Long merchantId;

    private String channelCode;

    /**
     * The spelling submitUerId is used throughout, so the accessors are getSubmitUerId and
     * setSubmitUerId. Renaming the field means changing those names and any property mapping that
     * depends on them.
     */
    private Long submitUerId;

    private String submitUserName;

    private Long auditUserId;

    private String auditUserName;

    /**
     * A boxed Byte, like medicalType and type. Null and each numeric value are stored as given,
     * with no check against a fixed set of states.
     */
    private Byte status;

    /**
     * An Integer rather than a boolean, so any int value or null can be stored. The overridden
     * accessors below make this field the one ProjectExtPO callers see.
     */
    private Integer isAvailable;

    private Integer isDeleted;

    /**
     * Reached through overridden getVersionNo and setVersionNo, so the version a ProjectExtPO
     * caller reads or writes is this field.
     */
    private Integer versionNo;

    private Long createUserid;

    private String createUsername;

    private String createUserip;

    private String createUsermac;

    /**
     * A java.util.Date, while createTimeDb just below is a LocalDateTime. Code that copies
     * creation times between the two must convert explicitly, because neither setter converts.
     */
    private Date createTime;

    private LocalDateTime createTimeDb;

    private String serverIp;

    private Long updateUserid;

    private String updateUsername;

    private String updateUserip;

    private String updateUsermac;

    private Date updateTime;

    /**
     * Unlike createTimeDb, this one is a java.util.Date, so the create and update database-time
     * fields have different types.
     */
    private Date updateTimeDb;

    private String clientVersionno;

    private Long companyId;

    private String medicalSuitPopulation;

    private String medicalUnsuitPopulation;

    private String medicalTargetDisease;

    private String medicalUsageNote;

    private String medicalSideEffects;

    private String medicalTaboos;

    private String medicalNotes;

    private String medicalStorage;

    /**
     * Overrides the parent's getter, so every caller, whatever its reference type, gets this
     * class's own id field.
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Because this override writes only this class's id, any id variable declared in ProjectExtPO
     * is left unchanged by this call.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Like every accessor pair in this class, the getter returns the stored reference and the
     * setter stores its argument as given. Null, empty or untrimmed values pass through with no
     * validation or conversion.
     */
    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public Byte getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Byte medicalType) {
        this.medicalType = medicalType;
    }

    public Byte getType() {
        return type;
    }

    /**
     * Changes only the numeric type. For example, after setType((byte) 2), getTypeStr still
     * returns whatever was set earlier, or null if nothing was.
     */
    public void setType(Byte type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    /**
     * Sets the text form alone. getType keeps its earlier value, so the caller must keep the two
     * consistent.
     */
    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    public String getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(String medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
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

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getProdscopenoId() {
        return prodscopenoId;
    }

    public void setProdscopenoId(String prodscopenoId) {
        this.prodscopenoId = prodscopenoId;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getMedicalManufacturerAbbv() {
        return medicalManufacturerAbbv;
    }

    public void setMedicalManufacturerAbbv(String medicalManufacturerAbbv) {
        this.medicalManufacturerAbbv = medicalManufacturerAbbv;
    }

    /**
     * LocalDateTime is immutable, so handing out the stored reference cannot let a caller change
     * this object's value.
     */
    public LocalDateTime getMedicalApprovalExpiration() {
        return medicalApprovalExpiration;
    }

    public void setMedicalApprovalExpiration(LocalDateTime medicalApprovalExpiration) {
        this.medicalApprovalExpiration = medicalApprovalExpiration;
    }

    public String getMedicalEffects() {
        return medicalEffects;
    }

    public void setMedicalEffects(String medicalEffects) {
        this.medicalEffects = medicalEffects;
    }

    public String getSuitableSkin() {
        return suitableSkin;
    }

    public void setSuitableSkin(String suitableSkin) {
        this.suitableSkin = suitableSkin;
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

    public String getHealthFunction() {
        return healthFunction;
    }

    public void setHealthFunction(String healthFunction) {
        this.healthFunction = healthFunction;
    }

    public String getMedicalTraits() {
        return medicalTraits;
    }

    public void setMedicalTraits(String medicalTraits) {
        this.medicalTraits = medicalTraits;
    }

    public String getEdibleMethods() {
        return edibleMethods;
    }

    public void setEdibleMethods(String edibleMethods) {
        this.edibleMethods = edibleMethods;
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

    public String getDeviceStructure() {
        return deviceStructure;
    }

    public void setDeviceStructure(String deviceStructure) {
        this.deviceStructure = deviceStructure;
    }

    public String getSuitableScope() {
        return suitableScope;
    }

    public void setSuitableScope(String suitableScope) {
        this.suitableScope = suitableScope;
    }

    public String getHygieneLicense() {
        return hygieneLicense;
    }

    public void setHygieneLicense(String hygieneLicense) {
        this.hygieneLicense = hygieneLicense;
    }

    public String getPictureUrlJson() {
        return pictureUrlJson;
    }

    public void setPictureUrlJson(String pictureUrlJson) {
        this.pictureUrlJson = pictureUrlJson;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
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

    public Long getSubmitUerId() {
        return submitUerId;
    }

    public void setSubmitUerId(Long submitUerId) {
        this.submitUerId = submitUerId;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }

    public Long getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(Long auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    /**
     * Overrides the parent's getter, so any code that reads availability through ProjectExtPO gets
     * this class's isAvailable.
     */
    @Override
    public Integer getIsAvailable() {
        return isAvailable;
    }

    @Override
    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public Integer getVersionNo() {
        return versionNo;
    }

    @Override
    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * The getter overrides the parent's, so ProjectExtPO callers read this class's createUserid.
     */
    @Override
    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    @Override
    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public String getCreateUserip() {
        return createUserip;
    }

    public void setCreateUserip(String createUserip) {
        this.createUserip = createUserip;
    }

    public String getCreateUsermac() {
        return createUsermac;
    }

    public void setCreateUsermac(String createUsermac) {
        this.createUsermac = createUsermac;
    }

    /**
     * Returns the stored Date object itself, not a copy. Mutating it, for example with setTime,
     * changes the creation time this DTO holds.
     */
    @Override
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date also show
     * in this object.
     */
    @Override
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored LocalDateTime. Because that type is immutable, the caller cannot change
     * it through this reference.
     */
    public LocalDateTime getCreateTimeDb() {
        return createTimeDb;
    }

    public void setCreateTimeDb(LocalDateTime createTimeDb) {
        this.createTimeDb = createTimeDb;
    }

    @Override
    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    @Override
    public Long getUpdateUserid() {
        return updateUserid;
    }

    @Override
    public void setUpdateUserid(Long updateUserid) {
        this.updateUserid = updateUserid;
    }

    @Override
    public String getUpdateUsername() {
        return updateUsername;
    }

    @Override
    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }

    public String getUpdateUserip() {
        return updateUserip;
    }

    public void setUpdateUserip(String updateUserip) {
        this.updateUserip = updateUserip;
    }

    public String getUpdateUsermac() {
        return updateUsermac;
    }

    public void setUpdateUsermac(String updateUsermac) {
        this.updateUsermac = updateUsermac;
    }

    @Override
    public Date getUpdateTime() {
        return updateTime;
    }

    @Override
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Like getCreateTime, returns the mutable Date stored here rather than a copy.
     */
    public Date getUpdateTimeDb() {
        return updateTimeDb;
    }

    public void setUpdateTimeDb(Date updateTimeDb) {
        this.updateTimeDb = updateTimeDb;
    }

    public String getClientVersionno() {
        return clientVersionno;
    }

    public void setClientVersionno(String clientVersionno) {
        this.clientVersionno = clientVersionno;
    }

    public Long getCompanyId() {
        return companyId;
    }

    /**
     * Overrides the parent's setter, so a company id set through a ProjectExtPO reference is
     * stored in this class's companyId.
     */
    @Override
    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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

    public String getMedicalTargetDisease() {
        return medicalTargetDisease;
    }

    public void setMedicalTargetDisease(String medicalTargetDisease) {
        this.medicalTargetDisease = medicalTargetDisease;
    }

    public String getMedicalUsageNote() {
        return medicalUsageNote;
    }

    public void setMedicalUsageNote(String medicalUsageNote) {
        this.medicalUsageNote = medicalUsageNote;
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

    public String getMedicalNotes() {
        return medicalNotes;
    }

    public void setMedicalNotes(String medicalNotes) {
        this.medicalNotes = medicalNotes;
    }

    public String getMedicalStorage() {
        return medicalStorage;
    }

    public void setMedicalStorage(String medicalStorage) {
        this.medicalStorage = medicalStorage;
    }

    /**
     * Reads this class's own fields directly, so overridden values show here even when parent
     * fields hold something else.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not. So a null medicalName
        // prints as medicalName='null', while a null categoryId prints as categoryId=null. The
        // Date fields print through Date.toString, and the LocalDateTime fields print in ISO form.
        return "NewProductInfoDTO{" +
                "id=" + id +
                ", medicalName='" + medicalName + '\'' +
                ", medicalGeneralName='" + medicalGeneralName + '\'' +
                ", medicalStandard='" + medicalStandard + '\'' +
                ", medicalPackage='" + medicalPackage + '\'' +
                ", barCode='" + barCode + '\'' +
                ", medicalManufacturer='" + medicalManufacturer + '\'' +
                ", medicalType=" + medicalType +
                ", type=" + type +
                ", placeOriginName='" + placeOriginName + '\'' +
                ", medicalPotionType='" + medicalPotionType + '\'' +
                ", categoryId=" + categoryId +
                ", categoryCode='" + categoryCode + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", medicalApprovalNumber='" + medicalApprovalNumber + '\'' +
                ", prodscopenoId='" + prodscopenoId + '\'' +
                ", registrationNo='" + registrationNo + '\'' +
                ", medicalManufacturerAbbv='" + medicalManufacturerAbbv + '\'' +
                ", medicalApprovalExpiration=" + medicalApprovalExpiration +
                ", medicalEffects='" + medicalEffects + '\'' +
                ", suitableSkin='" + suitableSkin + '\'' +
                ", brandId=" + brandId +
                ", brandName='" + brandName + '\'' +
                ", medicalCenteredCode='" + medicalCenteredCode + '\'' +
                ", medicalComponents='" + medicalComponents + '\'' +
                ", healthFunction='" + healthFunction + '\'' +
                ", medicalTraits='" + medicalTraits + '\'' +
                ", edibleMethods='" + edibleMethods + '\'' +
                ", devicePerformance='" + devicePerformance + '\'' +
                ", caution='" + caution + '\'' +
                ", usageMethod='" + usageMethod + '\'' +
                ", deviceStructure='" + deviceStructure + '\'' +
                ", suitableScope='" + suitableScope + '\'' +
                ", hygieneLicense='" + hygieneLicense + '\'' +
                ", pictureUrlJson='" + pictureUrlJson + '\'' +
                ", productId=" + productId +
                ", skuId=" + skuId +
                ", merchantId=" + merchantId +
                ", channelCode='" + channelCode + '\'' +
                ", submitUerId=" + submitUerId +
                ", submitUserName='" + submitUserName + '\'' +
                ", auditUserId=" + auditUserId +
                ", auditUserName='" + auditUserName + '\'' +
                ", status=" + status +
                ", isAvailable=" + isAvailable +
                ", isDeleted=" + isDeleted +
                ", versionNo=" + versionNo +
                ", createUserid=" + createUserid +
                ", createUsername='" + createUsername + '\'' +
                ", createUserip='" + createUserip + '\'' +
                ", createUsermac='" + createUsermac + '\'' +
                ", createTime=" + createTime +
                ", createTimeDb=" + createTimeDb +
                ", serverIp='" + serverIp + '\'' +
                ", updateUserid=" + updateUserid +
                ", updateUsername='" + updateUsername + '\'' +
                ", updateUserip='" + updateUserip + '\'' +
                ", updateUsermac='" + updateUsermac + '\'' +
                ", updateTime=" + updateTime +
                ", updateTimeDb=" + updateTimeDb +
                ", clientVersionno='" + clientVersionno + '\'' +
                ", companyId=" + companyId +
                ", medicalSuitPopulation='" + medicalSuitPopulation + '\'' +
                ", medicalUnsuitPopulation='" + medicalUnsuitPopulation + '\'' +
                ", medicalTargetDisease='" + medicalTargetDisease + '\'' +
                ", medicalUsageNote='" + medicalUsageNote + '\'' +
                ", medicalSideEffects='" + medicalSideEffects + '\'' +
                ", medicalTaboos='" + medicalTaboos + '\'' +
                ", medicalNotes='" + medicalNotes + '\'' +
                ", medicalStorage='" + medicalStorage + '\'' +
                '}';
    }
}

/*
 * Holds thirty-two free-text product attributes, each a String with its own getter and setter and
 * no other logic. Values that look like dates, counts or phone numbers, such as the approval and
 * update dates, shelf life, return time and manufacturer phone, are kept as text. No parsing,
 * format or range check happens here, so the code that fills and reads them owns the formatting. A
 * new instance comes from the implicit no-argument constructor with every field null.
 */
package com.calvatro.product.model.mqdto;

/**
 * Unlike BrandMqDTO and CalculationUnitMqDTO, this class does not implement Serializable, and it
 * defines no equals or hashCode, so two instances with identical texts are unequal under equals.
 */
public class PlatformProductDescribe {

    /**
     * 药品成分
     */
    private String medicalComponents;
    /**
     * 药品性状
     */
    private String medicalTraits;
    /**
     * 执行标准
     */
    private String medicalStandard;
    /**
     * 分类
     */
    private String categoryOfAction;
    /**
     * 适应症/功效主治
     */
    private String medicalTargetDisease;
    /**
     * 用法及说明
     */
    private String medicalUsageNote;

    /**
     * 不良反应
     */
    private String medicalSideEffects;
    /**
     * 药品禁忌
     */
    private String medicalTaboos;
    /**
     * 注意事项
     */
    private String medicalNotes;
    /**
     * 适宜人群
     */
    private String medicalSuitPopulation;
    /**
     * 不适宜人群
     */
    private String medicalUnsuitPopulation;

    /**
     * 特殊人群用药
     */
    private String medicalExceptionalPopulation;
    /**
     * 药物相互作用
     */
    private String medicalMutualEffects;

    /**
     * 药理作用
     */
    private String medicalEffects;

    /**
     * 批准文号
     */
    private String medicalApprovalNumber;

    /**
     * 贮藏
     */
    private String medicalStorage;
    /**
     * 包装
     */
    private String medicalPackage;
    /**
     * 孕妇及哺乳期妇女用药
     */
    private String medicalPregnant;
    /**
     * 儿童用药
     */
    private String medicalChild;

    /**
     * 老人用药
     */
    private String medicalOldAge;
    /**
     * 临床试验
     */
    private String medicalClinicalTrials;
    /**
     * 药物过量
     */
    private String medicalExcessiveAmount;
    /**
     * 药物毒理
     */
    private String medicalToxicology;
    /**
     * 药代动力学
     */
    private String medicalDynamics;
    /**
     * 退货时间
     */
    private String canReturnTime;

    /**
     * 批准日期
     */
    private String medicalApproveDate;

    /**
     * 修改日期
     */
    private String medicalUpdateDate;

    /**
     * 保质期
     */
    private String shelfLifedays;

    /**
     * 生产厂商电话
     */
    private String medicalManufacturerPhone;

    /**
     * 有效期
     */
    private String medicalExpiration;

    /**
     * 中药产地
     */
    private String chineseMedicinalPlaceOfOrigin;

    /**
     * 产地名称
     */
    private String placeOriginName;

    /**
     * Returns the stored reference, or null if setChineseMedicinalPlaceOfOrigin was never called;
     * no default text is substituted.
     */
    public String getChineseMedicinalPlaceOfOrigin() {
        return chineseMedicinalPlaceOfOrigin;
    }

    public void setChineseMedicinalPlaceOfOrigin(String chineseMedicinalPlaceOfOrigin) {
        this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    /**
     * placeOriginName is a separate field from chineseMedicinalPlaceOfOrigin, so setting one
     * leaves the other unchanged and callers filling both must call both setters.
     */
    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    /**
     * Expiration text sits beside shelfLifedays, and the class neither derives one from the other
     * nor checks that they agree.
     */
    public String getMedicalExpiration() {
        return medicalExpiration;
    }

    public void setMedicalExpiration(String medicalExpiration) {
        this.medicalExpiration = medicalExpiration;
    }

    public String getMedicalComponents() {
        return medicalComponents;
    }

    /**
     * Assigns the reference as given and accepts null, empty or whitespace-only text without
     * complaint.
     */
    public void setMedicalComponents(String medicalComponents) {
        this.medicalComponents = medicalComponents;
    }

    public String getMedicalTraits() {
        return medicalTraits;
    }

    public void setMedicalTraits(String medicalTraits) {
        this.medicalTraits = medicalTraits;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getCategoryOfAction() {
        return categoryOfAction;
    }

    /**
     * Setters return void, so calls cannot be chained and each attribute needs its own statement.
     */
    public void setCategoryOfAction(String categoryOfAction) {
        this.categoryOfAction = categoryOfAction;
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

    /**
     * Usage text is stored whole, and any line breaks or separators inside it are kept exactly as
     * passed.
     */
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

    /**
     * Taboos and notes are distinct fields, and text put in one is never merged into or read back
     * from the other.
     */
    public void setMedicalTaboos(String medicalTaboos) {
        this.medicalTaboos = medicalTaboos;
    }

    public String getMedicalNotes() {
        return medicalNotes;
    }

    public void setMedicalNotes(String medicalNotes) {
        this.medicalNotes = medicalNotes;
    }

    public String getMedicalSuitPopulation() {
        return medicalSuitPopulation;
    }

    /**
     * Suitable and unsuitable population texts are kept independently, and nothing checks that
     * they do not overlap or contradict each other.
     */
    public void setMedicalSuitPopulation(String medicalSuitPopulation) {
        this.medicalSuitPopulation = medicalSuitPopulation;
    }

    public String getMedicalUnsuitPopulation() {
        return medicalUnsuitPopulation;
    }

    public void setMedicalUnsuitPopulation(String medicalUnsuitPopulation) {
        this.medicalUnsuitPopulation = medicalUnsuitPopulation;
    }

    public String getMedicalExceptionalPopulation() {
        return medicalExceptionalPopulation;
    }

    /**
     * This text sits beside the pregnant, child and old-age fields below; all four are set
     * separately and none is built from the others.
     */
    public void setMedicalExceptionalPopulation(String medicalExceptionalPopulation) {
        this.medicalExceptionalPopulation = medicalExceptionalPopulation;
    }

    public String getMedicalMutualEffects() {
        return medicalMutualEffects;
    }

    public void setMedicalMutualEffects(String medicalMutualEffects) {
        this.medicalMutualEffects = medicalMutualEffects;
    }

    public String getMedicalEffects() {
        return medicalEffects;
    }

    public void setMedicalEffects(String medicalEffects) {
        this.medicalEffects = medicalEffects;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    /**
     * The approval number is stored as text, so leading zeros, letters and punctuation survive
     * exactly as given.
     */
    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getMedicalStorage() {
        return medicalStorage;
    }

    public void setMedicalStorage(String medicalStorage) {
        this.medicalStorage = medicalStorage;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

    /**
     * Package and storage texts are independent Strings, and neither setter touches any other
     * field.
     */
    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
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

    /**
     * Child, pregnancy and old-age texts each have their own field, so leaving one null does not
     * affect the others.
     */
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

    /**
     * Clinical-trial text is returned as stored, with null meaning it was never set or was set to
     * null.
     */
    public void setMedicalClinicalTrials(String medicalClinicalTrials) {
        this.medicalClinicalTrials = medicalClinicalTrials;
    }

    public String getMedicalExcessiveAmount() {
        return medicalExcessiveAmount;
    }

    public void setMedicalExcessiveAmount(String medicalExcessiveAmount) {
        this.medicalExcessiveAmount = medicalExcessiveAmount;
    }

    public String getMedicalToxicology() {
        return medicalToxicology;
    }

    /**
     * Toxicology and dynamics texts have no length limit in this class; any limit must come from
     * whatever stores or sends them.
     */
    public void setMedicalToxicology(String medicalToxicology) {
        this.medicalToxicology = medicalToxicology;
    }

    public String getMedicalDynamics() {
        return medicalDynamics;
    }

    public void setMedicalDynamics(String medicalDynamics) {
        this.medicalDynamics = medicalDynamics;
    }

    public String getCanReturnTime() {
        return canReturnTime;
    }

    /**
     * canReturnTime is a String rather than a number or duration, so any unit or format must be
     * agreed between the code that sets it and the code that reads it.
     */
    public void setCanReturnTime(String canReturnTime) {
        this.canReturnTime = canReturnTime;
    }

    public String getMedicalApproveDate() {
        return medicalApproveDate;
    }

    public void setMedicalApproveDate(String medicalApproveDate) {
        this.medicalApproveDate = medicalApproveDate;
    }

    /**
     * Approve and update dates are independent strings, and nothing here parses them or requires
     * the update date to come after the approval date.
     */
    public String getMedicalUpdateDate() {
        return medicalUpdateDate;
    }

    public void setMedicalUpdateDate(String medicalUpdateDate) {
        this.medicalUpdateDate = medicalUpdateDate;
    }

    /**
     * shelfLifedays is a String, so a reader needing a number must parse it:
     * Integer.parseInt("365") gives 365, while non-numeric text stored here would make that call
     * throw NumberFormatException.
     */
    public String getShelfLifedays() {
        return shelfLifedays;
    }

    public void setShelfLifedays(String shelfLifedays) {
        this.shelfLifedays = shelfLifedays;
    }

    public String getMedicalManufacturerPhone() {
        return medicalManufacturerPhone;
    }

    /**
     * The phone number is kept as text, so a leading plus sign or zero and separators such as
     * hyphens are preserved as given, and no format check runs.
     */
    public void setMedicalManufacturerPhone(String medicalManufacturerPhone) {
        this.medicalManufacturerPhone = medicalManufacturerPhone;
    }
}

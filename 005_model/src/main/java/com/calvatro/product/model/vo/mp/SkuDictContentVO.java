/*
 * Holds dictionary content for one SKU as plain fields: course and dosing text, age range limits,
 * allergy, toxicity and administration-route markers, usage labels and a pinyin string. Each
 * accessor reads or assigns a single field with no conversion. Codes and their display names, such
 * as medicalMethodType and medicalMethodTypeName or ageUnit and ageUnitEn, therefore only agree if
 * the filling code sets both. Implementing Serializable works because every field is a String or
 * an Integer, and both of those are serializable.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

/**
 * Flags come in two types: isBlood and oralUseFlag are String, while allergyFlag, poisonFlag and
 * intenseChemicalFlag are Integer. Callers must compare each with a value of the matching type,
 * since equals between a String and an Integer is always false.
 */
public class SkuDictContentVO implements Serializable {


    /**
     * 疗程或者疗程数量
     */
    private String duration;
    /**
     * 服用次数
     */
    private String frequency;

    /**
     4是     是否入血（0 否  1是）
     */
    private String isBlood;

    /**
     5否   备注  例如：经方推荐
     */
    private String remarks;

    /**
     6否  给药途径 0 口服   1静脉注射
     */
    private String medicalMethodType;
    /**
     6否  给药途径名称 0 口服   1静脉注射
     */
    private String medicalMethodTypeName;
    /**
     7否 处方过敏分类   1->青霉素类过敏   2->头孢菌素类过敏
     */
    private String allergyType;
    /**
     8否   适用年龄单位
     */
    private String ageUnit;
    /**
     9否   适用年龄 --最小值
     */
    private Integer ageMin;
    /**
     10否   适用年龄 --最大值
     */
    private Integer ageMax;
    /**
     11否   适用年龄单位 英文 Y:1:岁  M:2:月  D:3:天  H=4:小时
     */
    private String ageUnitEn;
    /**
     12否 物理化学构成
     */
    private String compositionTypeName;
    /**
     13否 用于ATC 字段
     */
    private String atcCode;
    /**
     14否 处方过敏标志 0 无，1 有
     */
    private Integer allergyFlag;
    /**
     15否 处方毒性标志 0 无，1 有
     */
    private Integer poisonFlag;
    /**
     16否 处方剧性标志 0 无，1 有
     */
    private Integer intenseChemicalFlag;


    /**
     * 服用间隔时间
     */
    private String interval;
    /**
     * 拼音
     */
    private String pinYin;
    /**
     * 用法显示
     */
    private String usageLabel;
    /**
     * 关联西药用法用量
     */
    private String relatedWesternMedicineUsage;
    /**
     * 关联西药用法用量详情
     */
    private String relatedWesternMedicineUsageLabel;
    /**
     * 是否有口服成分 0-无口服成分，1-有口服成分。null默认为有
     */
    private String oralUseFlag;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * Returns the interval text exactly as set; nothing here parses it into a time unit.
     */
    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getUsageLabel() {
        return usageLabel;
    }

    public void setUsageLabel(String usageLabel) {
        this.usageLabel = usageLabel;
    }

    public String getRelatedWesternMedicineUsage() {
        return relatedWesternMedicineUsage;
    }

    public void setRelatedWesternMedicineUsage(String relatedWesternMedicineUsage) {
        this.relatedWesternMedicineUsage = relatedWesternMedicineUsage;
    }

    public String getRelatedWesternMedicineUsageLabel() {
        return relatedWesternMedicineUsageLabel;
    }

    public void setRelatedWesternMedicineUsageLabel(String relatedWesternMedicineUsageLabel) {
        this.relatedWesternMedicineUsageLabel = relatedWesternMedicineUsageLabel;
    }

    /**
     * Returns null unchanged when the flag is unset, so the reader must handle the null case
     * itself instead of substituting a default first.
     */
    public String getOralUseFlag() {
        return oralUseFlag;
    }

    public void setOralUseFlag(String oralUseFlag) {
        this.oralUseFlag = oralUseFlag;
    }

    public String getIsBlood() {
        return isBlood;
    }

    public void setIsBlood(String isBlood) {
        this.isBlood = isBlood;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMedicalMethodType() {
        return medicalMethodType;
    }

    public void setMedicalMethodType(String medicalMethodType) {
        this.medicalMethodType = medicalMethodType;
    }

    public String getMedicalMethodTypeName() {
        return medicalMethodTypeName;
    }

    public void setMedicalMethodTypeName(String medicalMethodTypeName) {
        this.medicalMethodTypeName = medicalMethodTypeName;
    }

    public String getAllergyType() {
        return allergyType;
    }

    public void setAllergyType(String allergyType) {
        this.allergyType = allergyType;
    }

    public String getAgeUnit() {
        return ageUnit;
    }

    public void setAgeUnit(String ageUnit) {
        this.ageUnit = ageUnit;
    }

    public Integer getAgeMin() {
        return ageMin;
    }

    /**
     * Stores the value without comparing it to ageMax, so a pair such as min 12 and max 6 is
     * accepted as given; either bound may also be null.
     */
    public void setAgeMin(Integer ageMin) {
        this.ageMin = ageMin;
    }

    public Integer getAgeMax() {
        return ageMax;
    }

    public void setAgeMax(Integer ageMax) {
        this.ageMax = ageMax;
    }

    /**
     * Returns the English unit letter independently of ageUnit; neither value is derived from the
     * other.
     */
    public String getAgeUnitEn() {
        return ageUnitEn;
    }

    public void setAgeUnitEn(String ageUnitEn) {
        this.ageUnitEn = ageUnitEn;
    }

    public String getCompositionTypeName() {
        return compositionTypeName;
    }

    public void setCompositionTypeName(String compositionTypeName) {
        this.compositionTypeName = compositionTypeName;
    }

    public String getAtcCode() {
        return atcCode;
    }

    public void setAtcCode(String atcCode) {
        this.atcCode = atcCode;
    }

    /**
     * Unboxing a flag getter in an expression such as getPoisonFlag() == 1 throws
     * NullPointerException when that flag is unset.
     */
    public Integer getAllergyFlag() {
        return allergyFlag;
    }

    public void setAllergyFlag(Integer allergyFlag) {
        this.allergyFlag = allergyFlag;
    }

    public Integer getPoisonFlag() {
        return poisonFlag;
    }

    public void setPoisonFlag(Integer poisonFlag) {
        this.poisonFlag = poisonFlag;
    }

    public Integer getIntenseChemicalFlag() {
        return intenseChemicalFlag;
    }

    public void setIntenseChemicalFlag(Integer intenseChemicalFlag) {
        this.intenseChemicalFlag = intenseChemicalFlag;
    }
}

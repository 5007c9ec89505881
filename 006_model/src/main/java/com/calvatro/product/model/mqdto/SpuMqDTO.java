/*
 * Carries the attributes of one SPU as a mutable, serializable bean: each instance field is
 * private and reached only through a getter and setter that store or return the value unchanged,
 * with no checks and no derived values. Several values come as a code plus a display label, such
 * as administration, frequency and the various units. Both sides of each pair are kept in
 * independent fields, so whoever fills an instance must set both. Every field is a wrapper type,
 * String or BigDecimal, so any of them may be null when not set.
 */
package com.calvatro.product.model.mqdto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description: SPU实体类
 */
public class SpuMqDTO implements Serializable {


    /**
     * SPU主键id
     */
    private Long id;

    /**
     * 小包装单位标签
     */
    private String smallPackagesUnitLabel;
    /**
     * 消耗单位标签
     */
    private String consumptionUnitLabel;
    /**
     * 通用名
     */
    private String genericName;

    /**
     * 产地
     */
    private String source;

    /**
     * 规格
     */
    private String specification;

    /**
     * 包装单位
     */
    private String packingUnit;

    /**
     * 小包装计量
     */
    private String smallDose;

    /**
     * 小包装Bag
     */
    private String smallPackages;

    /**
     * 小包装剂型
     */
    private String smallDosageForm;

    /**
     * 单次用量值
     */
    private String totalDose;

    /**
     * 给药途径
     */
    private String administration;
    /**
     * 给药途径标签
     */
    private String administrationLabel;
    /**
     * 消耗量
     */
    private String consumption;

    /**
     * 频次
     */
    private String frequency;
    /**
     * 频次标签
     */
    private String frequencyLabel;
    /**
     * 重点关注风险 1：高风险 0：非高风险
     */
    private Integer riskType;

    /**
     * 知识库名称
     */
    private String riskPoint;

    /**
     * 单次用量单位
     */
    private String smallDoseUnit;

    /**
     * 单次用量单位标签
     */
    private String smallDoseUnitLabel;

    /**
     * 小包装Bag单位
     */
    private String smallPackagesUnit;

    /**
     * 消耗单位
     */
    private String consumptionUnit;

    /**
     * 小包装剂型单位
     */
    private String smallDosageFormUnit;

    /**
     * 单次用量单位
     */
    private String totalDoseUnit;

    /**
     * 单次用量值单位标签
     */
    private String totalDoseUnitLabel;

    /**
     * ERP源数据ID（药厂用)
     */
    private String sourceId;

    /**
     * 删除状态(0 否 1 是)
     */
    private Integer isDeleted;

    /**
     * 间隔时间（小时）1-23
     */
    private Integer intervalTime;

    /**
     * 每日次数（1，2，3，4）
     */
    private Integer dayFrequency;

    /**
     * 每包总剂量
     */
    private BigDecimal totalPackagingDose;

    /**
     * 每包总剂量单位
     */
    private String totalPackagingDoseUnit;

    /**
     * 每包总剂量单位标签
     */
    private String totalPackagingDoseUnitLabel;
    /**
     * 停药前用药天数
     */
    private Integer medicalUsedDay;

    /**
     * Fixed at 1 so the serialized form stays readable across edits to the class. Java
     * serialization rejects a stream whose stored value differs from this one with
     * InvalidClassException, so changing it breaks reading any instance written earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Returns null when the day count was never set, and unboxing that to int without a check
     * throws NullPointerException.
     */
    public Integer getMedicalUsedDay() {
        return medicalUsedDay;
    }

    public void setMedicalUsedDay(Integer medicalUsedDay) {
        this.medicalUsedDay = medicalUsedDay;
    }

    /**
     * Because it is static, it reads the class constant rather than instance state. Bean
     * introspection treats only instance getters as properties, so this adds no serialVersionUID
     * property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGenericName() {
        return genericName;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public String getSmallDose() {
        return smallDose;
    }

    public void setSmallDose(String smallDose) {
        this.smallDose = smallDose;
    }

    public String getSmallPackages() {
        return smallPackages;
    }

    public void setSmallPackages(String smallPackages) {
        this.smallPackages = smallPackages;
    }

    public String getSmallDosageForm() {
        return smallDosageForm;
    }

    public void setSmallDosageForm(String smallDosageForm) {
        this.smallDosageForm = smallDosageForm;
    }

    /**
     * The single-dose value travels as a String, not a number, so any arithmetic needs parsing by
     * the caller. Its unit sits separately in totalDoseUnit and its label in totalDoseUnitLabel.
     */
    public String getTotalDose() {
        return totalDose;
    }

    public void setTotalDose(String totalDose) {
        this.totalDose = totalDose;
    }

    public String getAdministration() {
        return administration;
    }

    /**
     * Sets only the administration code. administrationLabel has its own setter and is not derived
     * from this value, so both must be filled to keep them matching.
     */
    public void setAdministration(String administration) {
        this.administration = administration;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getFrequency() {
        return frequency;
    }

    /**
     * As with administration, frequencyLabel is not touched here and must be set on its own.
     */
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getRiskPoint() {
        return riskPoint;
    }

    public void setRiskPoint(String riskPoint) {
        this.riskPoint = riskPoint;
    }

    public String getSmallDoseUnit() {
        return smallDoseUnit;
    }

    public void setSmallDoseUnit(String smallDoseUnit) {
        this.smallDoseUnit = smallDoseUnit;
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

    public String getSmallDosageFormUnit() {
        return smallDosageFormUnit;
    }

    public void setSmallDosageFormUnit(String smallDosageFormUnit) {
        this.smallDosageFormUnit = smallDosageFormUnit;
    }

    public String getTotalDoseUnit() {
        return totalDoseUnit;
    }

    public void setTotalDoseUnit(String totalDoseUnit) {
        this.totalDoseUnit = totalDoseUnit;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getRiskType() {
        return riskType;
    }

    /**
     * Stores any Integer. The field comment gives 1 for high risk and 0 for not, but nothing here
     * checks the value, and null means unset rather than either.
     */
    public void setRiskType(Integer riskType) {
        this.riskType = riskType;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    /**
     * Per the field comment, 0 means not deleted and 1 means deleted. The setter passes other
     * values and null through unchanged.
     */
    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getIntervalTime() {
        return intervalTime;
    }

    /**
     * The field comment gives a range of 1 to 23 hours, but this setter applies no check, so 0 or
     * 24 are stored exactly as given.
     */
    public void setIntervalTime(Integer intervalTime) {
        this.intervalTime = intervalTime;
    }

    public Integer getDayFrequency() {
        return dayFrequency;
    }

    /**
     * Documented values are 1 to 4 times a day; like intervalTime, the value is stored unchecked.
     */
    public void setDayFrequency(Integer dayFrequency) {
        this.dayFrequency = dayFrequency;
    }

    public BigDecimal getTotalPackagingDose() {
        return totalPackagingDose;
    }

    /**
     * Unlike totalDose, the per-package total is a BigDecimal, so it keeps exact decimal digits
     * and its scale. For example, 0.50 and 0.5 compare equal with compareTo but not with equals.
     */
    public void setTotalPackagingDose(BigDecimal totalPackagingDose) {
        this.totalPackagingDose = totalPackagingDose;
    }

    public String getTotalPackagingDoseUnit() {
        return totalPackagingDoseUnit;
    }

    public void setTotalPackagingDoseUnit(String totalPackagingDoseUnit) {
        this.totalPackagingDoseUnit = totalPackagingDoseUnit;
    }

    /**
     * The getters and setters from here to the end handle the label fields that sit beside code
     * fields: administration, frequency, single-dose unit, single-dose value unit, small-package
     * unit, consumption unit and per-package dose unit. Each label is independent and may be null
     * even when its code is set.
     */
    public String getAdministrationLabel() {
        return administrationLabel;
    }

    public void setAdministrationLabel(String administrationLabel) {
        this.administrationLabel = administrationLabel;
    }

    public String getFrequencyLabel() {
        return frequencyLabel;
    }

    public void setFrequencyLabel(String frequencyLabel) {
        this.frequencyLabel = frequencyLabel;
    }

    public String getSmallDoseUnitLabel() {
        return smallDoseUnitLabel;
    }

    public void setSmallDoseUnitLabel(String smallDoseUnitLabel) {
        this.smallDoseUnitLabel = smallDoseUnitLabel;
    }

    public String getTotalDoseUnitLabel() {
        return totalDoseUnitLabel;
    }

    public void setTotalDoseUnitLabel(String totalDoseUnitLabel) {
        this.totalDoseUnitLabel = totalDoseUnitLabel;
    }

    public String getSmallPackagesUnitLabel() {
        return smallPackagesUnitLabel;
    }

    public void setSmallPackagesUnitLabel(String smallPackagesUnitLabel) {
        this.smallPackagesUnitLabel = smallPackagesUnitLabel;
    }

    public String getConsumptionUnitLabel() {
        return consumptionUnitLabel;
    }

    public void setConsumptionUnitLabel(String consumptionUnitLabel) {
        this.consumptionUnitLabel = consumptionUnitLabel;
    }

    /**
     * The per-package dose has three related fields to keep in step: totalPackagingDose,
     * totalPackagingDoseUnit and this label.
     */
    public String getTotalPackagingDoseUnitLabel() {
        return totalPackagingDoseUnitLabel;
    }

    public void setTotalPackagingDoseUnitLabel(String totalPackagingDoseUnitLabel) {
        this.totalPackagingDoseUnitLabel = totalPackagingDoseUnitLabel;
    }


}

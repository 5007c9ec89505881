/*
 * Carries one specification record of an SPU as plain fields, each with a getter and setter:
 * dosing quantities and their units, usage and frequency codes, risk data and packaging totals.
 * Most code-style fields have a companion Label field that holds display text, but the class never
 * links the two, so whoever fills an instance must set both. No method computes, checks or
 * converts anything, so every value, including null, passes through exactly as it was set. Most
 * quantities are kept as strings, and only a few fields are numeric.
 */
package com.calvatro.product.model.dto;

import java.math.BigDecimal;

/**
 * Has only the implicit no-argument constructor, so instances start empty and are filled through
 * the setters.
 */
public class SpuSpecDTO {
    /**
     * Boxed Long, so an id that was never set stays null rather than reading as 0.
     */
    private Long id;

    /**
     * Ties this specification to its owning SPU; nothing here checks that the SPU exists.
     */
    private Long spuId;

	/**
	 * Display text for smallPackagesUnit; setting the unit does not update it, so the two drift
	 * apart if only one is set.
	 */
	private String smallPackagesUnitLabel;

	/**
	 * Display text for consumptionUnit, filled separately from it like the other Label fields.
	 */
	private String consumptionUnitLabel;
    /**
     * 通用名
     */
    private String genericName;

    /**
     * 来源
     */
    private String source;

    /**
     * 规格
     */
    private String specification;

    /**
     * 使用量单位
     */
    private String packingUnit;

    /**
     * 小包装数量
     */
    private String smallDose;

    /**
     * 小包装
     */
    private String smallPackages;

    /**
     * 每次使用量
     */
    private String smallDosageForm;

    /**
     * 总量
     */
    private String totalDose;

    /**
     * 用法
     */
    private String administration;

    /**
     * Display text paired with administration; both are plain strings and no lookup happens in
     * this class.
     */
    private String administrationLabel;

    /**
     * 用量
     */
    private String consumption;

    /**
     * 使用频率
     */
    private String frequency;

	/**
	 * Display text paired with frequency; dayFrequency and intervalTime below are separate numeric
	 * fields and are not derived from this string here.
	 */
	private String frequencyLabel;

    /**
     * 风险类型
     */
    private Integer riskType;

    /**
     * 危险级别
     */
    private String riskPoint;

    /**
     * 小包装数量单位
     */
    private String smallDoseUnit;

	/**
	 * Display text paired with smallDoseUnit, set separately from it.
	 */
	private String smallDoseUnitLabel;

    /**
     * 小包装单位
     */
    private String smallPackagesUnit;

    /**
     * 用量单位
     */
    private String consumptionUnit;

    /**
     * 每次使用量单位
     */
    private String smallDosageFormUnit;

    /**
     * 总量单位
     */
    private String totalDoseUnit;

	/**
	 * Display text paired with totalDoseUnit; totalDose itself is a string, so any arithmetic on
	 * it needs parsing by the caller.
	 */
	private String totalDoseUnitLabel;

    /**
     * 主数据id
     */
    private String sourceId;

    /**
     * 删除标识
     */
    private Integer isDeleted;

    // 天
    private Integer intervalTime;

    // 日频次
    private Integer dayFrequency;

    // 总包装剂量
    private BigDecimal totalPackagingDose;

    // 总包装剂量单位
    private String totalPackagingDoseUnit;

	// 总包装剂量单位label
	private String totalPackagingDoseUnitLabel;

    /**
     * Boxed Integer with no default, so null means unset; nothing here derives it from
     * intervalTime or dayFrequency.
     */
    private Integer medicalUsedDay;

    public Integer getMedicalUsedDay() {
        return medicalUsedDay;
    }

    public void setMedicalUsedDay(Integer medicalUsedDay) {
        this.medicalUsedDay = medicalUsedDay;
    }

    /**
     * Static, so it belongs to the class and is not part of any instance's fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * JavaBeans introspection ignores static methods, so this getter does not appear as a property
     * of the DTO.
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

    /**
     * Stores the reference as given, with no trimming or empty check, so an empty string stays
     * empty.
     */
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

    /**
     * The quantity is held as a string, so a value such as "0.5" comes back verbatim and any
     * numeric check is left to the caller.
     */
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

    public String getTotalDose() {
        return totalDose;
    }

    public void setTotalDose(String totalDose) {
        this.totalDose = totalDose;
    }

    public String getAdministration() {
        return administration;
    }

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

    /**
     * Returns a boxed Integer that may be null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    public Integer getRiskType() {
        return riskType;
    }

    public void setRiskType(Integer riskType) {
        this.riskType = riskType;
    }

    /**
     * Integer flag whose values are not defined in this class; null when unset.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

	public Integer getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(Integer intervalTime) {
		this.intervalTime = intervalTime;
	}

	public Integer getDayFrequency() {
		return dayFrequency;
	}

	public void setDayFrequency(Integer dayFrequency) {
		this.dayFrequency = dayFrequency;
	}

	/**
	 * BigDecimal keeps the exact decimal; compare values with compareTo, because equals also
	 * compares scale, so 1.0 and 1.00 are not equal.
	 */
	public BigDecimal getTotalPackagingDose() {
		return totalPackagingDose;
	}

	public void setTotalPackagingDose(BigDecimal totalPackagingDose) {
		this.totalPackagingDose = totalPackagingDose;
	}

	/**
	 * Unit for totalPackagingDose; its display text is kept separately in
	 * totalPackagingDoseUnitLabel.
	 */
	public String getTotalPackagingDoseUnit() {
		return totalPackagingDoseUnit;
	}

	public void setTotalPackagingDoseUnit(String totalPackagingDoseUnit) {
		this.totalPackagingDoseUnit = totalPackagingDoseUnit;
	}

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

	public String getTotalPackagingDoseUnitLabel() {
		return totalPackagingDoseUnitLabel;
	}

	public void setTotalPackagingDoseUnitLabel(String totalPackagingDoseUnitLabel) {
		this.totalPackagingDoseUnitLabel = totalPackagingDoseUnitLabel;
	}

	public Long getSpuId() {
		return spuId;
	}

	public void setSpuId(Long spuId) {
		this.spuId = spuId;
	}
}

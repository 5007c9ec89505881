/*
 * Holds a drug's specification record: generic name, origin, packaging doses and counts with their
 * units, administration and consumption guidance for infusions, risk level and point, and who
 * approved the infusion data and when. Quantities are mostly kept as text beside a separate unit
 * string, so pairing a value with its unit is left to callers. Accessors only return or overwrite
 * fields, with no validation. The approval time is the only field with a serialization rule:
 * Jackson writes and reads it with a fixed date-time pattern in GMT+8.
 */
package com.calvatro.product.model.vo.product;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 药品规格表
 * </p>
 */
public class SpuSpecsVO extends ProjectBasePO {

    /**
     * 商品id，关联product表
     */
	private Long spuId;
    /**
     * 通用名称
     */
	private String genericName;
    /**
     * 商品产地
     */
	private String source;
    /**
     * 规格
     */
	private String specification;
    /**
     * 包装单位，项目字典表获取
     */
	private String packingUnit;
    /**
     * 小包装剂量
     */
	private String smallDose;
    /**
     * 小包装件数
     */
	private String smallPackages;
    /**
     * 小包装剂型，项目字典表获取
     */
	private String smallDosageForm;
    /**
     * 总包装剂量(杯中)
     */
	private String totalDose;
    /**
     * 给药参考，输液添加 成人小时 小儿分钟
     */
	private String administration;
    /**
     * 常规消耗量，输液添加 (消耗/时)
     */
	private String consumption;
    /**
     * 给药方法，项目字典表获取
     */
	private String frequency;
    /**
     * 风险等级 1无风险 2普通风险 3较高风险 4高风险
     */
	private Byte riskType;
    /**
     * 风险点
     */
	private String riskPoint;
    /**
     * 输液审核人
     */
	private String approvalBy;
    /**
     * 输液审核时间
     */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" , timezone="GMT+8")
	private Date approvalTime;
    /**
     * 创建人
     */
	private String createBy;
    /**
     * 修改人
     */
	private String updateBy;
    /**
     * 小包装剂量单位
     */
	private String smallDoseUnit;
    /**
     * 小包装件数的单位
     */
	private String smallPackagesUnit;
    /**
     * 常规消耗量单位
     */
	private String consumptionUnit;
    /**
     * 小包装剂型的单位
     */
	private String smallDosageFormUnit;
    /**
     * 总包装剂量(杯中)的单位
     */
	private String totalDoseUnit;
    /**
     * 平台给商家分配的商品code
     */
	private String sourceId;
    /**
     * 间隔时间
     */
	private Integer intervalTime;
    /**
     * 天数
     */
	private Integer dayFrequency;
	
	/**
	 * Unlike the text dose fields, this total packaging dose is a BigDecimal, so it can be
	 * compared or calculated with directly. Its unit lives in the next field.
	 */
	private BigDecimal totalPackagingDose;
	
	private String totalPackagingDoseUnit;
	
	/**
	 * Has no documented meaning or code list. It is stored as free text.
	 */
	private String usage;
	private static final long serialVersionUID = 1L;

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public Long getSpuId() {
		return spuId;
	}

	public void setSpuId(Long spuId) {
		this.spuId = spuId;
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

	/**
	 * The dose is a String, kept apart from smallDoseUnit. For example, a dose of 5 with a unit of
	 * mg is two separate values that only the caller joins.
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

	/**
	 * The package count is a String, not a number, so arithmetic on it needs parsing first, which
	 * fails on non-numeric text.
	 */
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

	/**
	 * Held as a Byte code for the four listed levels. Byte allows values up to 127, and nothing
	 * here rejects other values or null.
	 */
	public Byte getRiskType() {
		return riskType;
	}

	public void setRiskType(Byte riskType) {
		this.riskType = riskType;
	}

	public String getRiskPoint() {
		return riskPoint;
	}

	public void setRiskPoint(String riskPoint) {
		this.riskPoint = riskPoint;
	}

	public String getApprovalBy() {
		return approvalBy;
	}

	public void setApprovalBy(String approvalBy) {
		this.approvalBy = approvalBy;
	}

	/**
	 * Returns the stored Date itself, so changing it through the returned reference also changes
	 * this object. Jackson formats it in GMT+8 whatever the server zone.
	 */
	public Date getApprovalTime() {
		return approvalTime;
	}

	/**
	 * Stores the caller's Date reference without a copy, so later changes the caller makes to it
	 * show up here.
	 */
	public void setApprovalTime(Date approvalTime) {
		this.approvalTime = approvalTime;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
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

	/**
	 * Kept as a String code, separate from spuId, which is the Long link to the product.
	 */
	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	/**
	 * Interval and day counts are plain Integers with no unit given here, and may be null.
	 */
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

	public BigDecimal getTotalPackagingDose() {
		return totalPackagingDose;
	}

	public void setTotalPackagingDose(BigDecimal totalPackagingDose) {
		this.totalPackagingDose = totalPackagingDose;
	}

	/**
	 * The unit is a free string. Nothing checks that it matches the value in totalPackagingDose.
	 */
	public String getTotalPackagingDoseUnit() {
		return totalPackagingDoseUnit;
	}

	public void setTotalPackagingDoseUnit(String totalPackagingDoseUnit) {
		this.totalPackagingDoseUnit = totalPackagingDoseUnit;
	}
}

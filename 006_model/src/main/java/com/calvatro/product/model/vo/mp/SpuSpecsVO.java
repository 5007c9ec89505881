/*
 * Holds the specification and dosing data of one standard product. This covers pack and dose
 * amounts with their units, administration route and frequency with display labels, usage, risk,
 * new-drug approval details and audit names. Every accessor reads or writes one field directly,
 * with no validation. Nothing links a code field to its label or an amount to its unit. Whatever
 * ProjectBasePO declares travels with it in JSON and serialization.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;
import java.util.Date;

public class SpuSpecsVO extends ProjectBasePO {
    /**
     * 标准品id
     */
    private Long spuId;

    /**
     * 通用名称
     */
    private String genericName;

    /**
     * 来源 0-聚合，1-ERP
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
     * 小包装剂量
     */
    private String smallDose;

    /**
     * 小包装件数
     */
    private String smallPackages;

    /**
     * 小包装剂型
     */
    private String smallDosageForm;

    /**
     * 总装剂量
     */
    private String totalDose;

    /**
     * 给药途径
     */
    private String administration;

    /**
     * 给药途径 label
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
     * 使用频率 label
     */
    private String frequencyLabel;

    /**
     * 风险类别
     */
    private Byte riskType;

    /**
     * 风险点
     */
    private String riskPoint;

    /**
     * 新药审批
     */
    private String approvalBy;

    /**
     * 新药审批
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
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
     * 包装规格单位
     */
    private String smallDoseUnit;

    /**
     * 小包装剂量单位 label
     */
    private String smallDoseUnitLabel;

    /**
     * 小包装件数单位
     */
    private String smallPackagesUnit;

    /**
     * 用量单位
     */
    private String consumptionUnit;

    /**
     * 小包装剂型单位
     */
    private String smallDosageFormUnit;

    /**
     * 总装剂量单位
     */
    private String totalDoseUnit;

    /**
     * SPU主数据ID
     */
    private String sourceId;

    /**
     * 用药间隔
     */
    private Integer intervalTime;

    /**
     * 次/天
     */
    private Integer dayFrequency;

    /**
     * 总包装剂量
     */
    private BigDecimal totalPackagingDose;

    /**
     * 总包装剂量单位
     */
    private String totalPackagingDoseUnit;

    /**
     * 推荐给药方式
     */
    private String usage;

    /**
     * 是否新药
     */
    private Integer isNew;

    /**
     * Fixed at 1, so the serialized form stays readable across recompiles while field changes
     * remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * isNew is a boxed Integer, so null means unset, and unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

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

    /**
     * The field comment gives 0 and 1 for source, but the field is a String. Compare against "0"
     * and "1" as text, because comparing with numbers never matches.
     */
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
     * Dose amounts and package counts are strings with a separate unit field, such as smallDose
     * with smallDoseUnit and totalDose with totalDoseUnit. An amount is only meaningful when read
     * with its unit.
     */
    public String getTotalDose() {
        return totalDose;
    }

    public void setTotalDose(String totalDose) {
        this.totalDose = totalDose;
    }

    /**
     * administration and administrationLabel are set independently, and changing the code here
     * leaves the label untouched. Callers that update one must set the other.
     */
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

    /**
     * Same pairing as administration: frequency and frequencyLabel are separate fields that this
     * class never keeps in step.
     */
    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * A Byte holds -128 to 127 and may be null, so riskType values outside that range cannot be
     * stored.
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
     * Jackson writes approvalTime as "yyyy-MM-dd HH:mm:ss" in GMT+8 and parses that pattern back.
     * For example, an instant at 16:00:00 UTC is written with time 00:00:00 on the following day.
     * The getter returns the stored Date itself, so any change a caller makes to it changes this
     * object.
     */
    public Date getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(Date approvalTime) {
        this.approvalTime = approvalTime;
    }

    /**
     * createBy and updateBy are plain strings set by callers, and nothing in this class fills them
     * in.
     */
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

    /**
     * smallDoseUnit and smallDoseUnitLabel follow the same code/label split, and the label is set
     * only through setSmallDoseUnitLabel.
     */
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
     * intervalTime and dayFrequency are boxed and may be null. Arithmetic on them must check for
     * null first, or unboxing throws.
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

    /**
     * totalPackagingDose is the only amount held as BigDecimal, while the other doses are strings
     * that need parsing before any arithmetic. Compare BigDecimal values with compareTo, because
     * equals also compares scale: 1.0 and 1.00 are not equal under equals.
     */
    public BigDecimal getTotalPackagingDose() {
        return totalPackagingDose;
    }

    public void setTotalPackagingDose(BigDecimal totalPackagingDose) {
        this.totalPackagingDose = totalPackagingDose;
    }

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
}

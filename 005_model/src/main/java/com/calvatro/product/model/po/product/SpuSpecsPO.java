/*
 * Holds the specification record of one SPU, keyed by spuId. It covers generic name, source,
 * specification and packing unit, and dose and package amounts that each pair with a separate unit
 * field. It also holds administration, consumption and frequency, risk type and point, and
 * approval and author fields. There is no @Table annotation here, unlike the dispatch log records.
 * Accessors only read or write their fields, and every field may be null.
 */
package com.calvatro.product.model.po.product;

import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;
import java.util.Date;

public class SpuSpecsPO extends ProjectBasePO {

    /**
     * Links this specification to its SPU. It is a Long, while the SKU ids elsewhere in this
     * package are Strings.
     */
    private Long spuId;

    private String genericName;

    /**
     * source and sourceId are both free text, and nothing here ties one to the other.
     */
    private String source;

    private String specification;

    private String packingUnit;

    /**
     * Amounts such as smallDose are text, and their units live in the matching Unit fields below.
     * A value like 10 with unit mg is therefore split across smallDose and smallDoseUnit, and both
     * must be set together.
     */
    private String smallDose;

    private String smallPackages;

    private String smallDosageForm;

    private String totalDose;

    private String administration;

    /**
     * consumption likewise pairs with consumptionUnit, and the two are set independently.
     */
    private String consumption;

    /**
     * frequency is free text, separate from the Integer fields intervalTime and dayFrequency
     * below, and this class keeps no link between them.
     */
    private String frequency;

    /**
     * riskType is a Byte, so it holds only -128 to 127, and its codes are not documented here.
     */
    private Byte riskType;

    private String riskPoint;

    private String approvalBy;

    /**
     * approvalBy and approvalTime are set independently, and nothing here requires both to be
     * present.
     */
    private Date approvalTime;

    private String createBy;

    private String updateBy;

    private String smallDoseUnit;

    private String smallPackagesUnit;

    private String consumptionUnit;

    private String smallDosageFormUnit;

    private String totalDoseUnit;

    private String sourceId;

    private Integer intervalTime;

    private Integer dayFrequency;

    /**
     * totalPackagingDose is the only numeric amount and is a BigDecimal, so it can be compared or
     * summed exactly, unlike the text doses above. Its unit is held separately in the next field.
     */
    private BigDecimal totalPackagingDose;

    private String totalPackagingDoseUnit;

    /**
     * Fixes the serialization stream identifier at 1, so it does not shift when fields are added
     * or removed.
     */
    private static final long serialVersionUID = 1L;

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

    public Date getApprovalTime() {
        return approvalTime;
    }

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

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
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
}

/*
 * Serializable flat record of one standard product. It holds identifiers, front and back category
 * labels, brand, medical classification codes with description strings, dosage and packaging
 * amounts and units, usage frequency, a business tag and a picture list. Every field is a private
 * wrapper, String, BigDecimal or List that starts null and is read and written only through a
 * plain getter and setter. No method computes one field from another, so codes and their
 * descriptions, and doses and their units, stay consistent only if the filler sets them together.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StandardProductResponse implements Serializable {

    /**
     * An explicit UID keeps serialized forms compatible when fields are added; changing it makes
     * older serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * medicalPotionType is a String, while medicalType, medicalProductType and medicalOtcType are
     * Integers; each has its own Desc string, and no pair is linked by code here.
     */
    private String medicalPotionType;
    /**
     * code is a plain String with no format or uniqueness check in this class.
     */
    private String code;
    /**
     * Category data comes in two parallel sets, plain and back category, each with id, code, name
     * and full id path name; the sets are neither compared nor copied into each other.
     */
    private Long categoryId;
    private Integer medicalProductType;
    /**
     * brandId and brandName are stored separately; setting the id never fills the name.
     */
    private Long brandId;
    private Long spuId;
    private Integer medicalType;
    private String administration;
    /**
     * id and spuId are independent Longs; nothing here checks that either is set before the object
     * reaches a caller.
     */
    private Long id;
    /**
     * Dose-related units are split into code fields (smallDoseUnit, totalDoseUnit,
     * smallDosageFormUnit, smallPackagesUnit) and matching Desc fields, each set on its own.
     */
    private String smallDoseUnit;
    private Integer medicalOtcType;
    private Long backCategoryId;
    /**
     * bussinessTag is kept with that spelling, so any mapping by property name must use it as
     * written.
     */
    private String bussinessTag;
    private String frequency;
    private String smallDosageFormUnit;
    private String smallPackagesUnit;
    private String consumptionUnit;
    private String packingUnit;
    private String totalDoseUnit;
    private String packingUnitDesc;
    /**
     * dayFrequency and intervalTime are Integers stored apart from the frequency string; no
     * conversion between them is done here, and a null unboxed to int throws NullPointerException.
     */
    private Integer dayFrequency;
    private String categoryFullIdPathName;
    private String medicalProductTypeDesc;
    private String smallPackagesUnitDesc;
    private String brandName;
    private String categoryCode;
    private String totalDoseUnitDesc;
    private String administrationDesc;
    private Integer intervalTime;
    private String frequencyDesc;
    private String medicalPotionTypeDesc;
    private String smallDoseUnitDesc;
    private String backCategoryName;
    private String medicalOtcTypeDesc;
    private String consumptionUnitDesc;
    private String medicalTypeDesc;
    private String backCategoryFullIdPathName;
    /**
     * calculationUnitName is a standalone String with no paired code field in this class.
     */
    private String calculationUnitName;
    private String categoryName;
    private String smallDosageFormUnitDesc;
    private String backCategoryCode;
    /**
     * Elements are ProductMediaDTO objects from the same package; a null list stays null rather
     * than becoming empty.
     */
    private List<ProductMediaDTO> pictureList;
    private String smallDosageForm;
    private String totalPackagingDoseUnit;
    /**
     * totalDose, smallDose, smallPackages and smallDosageForm are Strings, so numeric use needs
     * parsing, and non-numeric text is accepted unchanged.
     */
    private String totalDose;
    private String smallDose;
    /**
     * totalPackagingDose is the only numeric dose field, a BigDecimal; equals compares scale too,
     * so 5.0 and 5.00 differ, while compareTo treats them as equal.
     */
    private BigDecimal totalPackagingDose;
    private String smallPackages;
    /**
     * consumption is text kept apart from consumptionUnit and consumptionUnitDesc; none of the
     * three is derived from the others.
     */
    private String consumption;

    public String getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(String medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    /**
     * Accepts null or any Long; no lookup fills categoryName or categoryCode when the id changes.
     */
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public String getAdministration() {
        return administration;
    }

    public void setAdministration(String administration) {
        this.administration = administration;
    }

    public Long getId() {
        return id;
    }

    /**
     * Any Long is accepted, including null; no uniqueness is checked here.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getSmallDoseUnit() {
        return smallDoseUnit;
    }

    /**
     * Stores the unit code only; smallDoseUnitDesc keeps its old value until it is set separately.
     */
    public void setSmallDoseUnit(String smallDoseUnit) {
        this.smallDoseUnit = smallDoseUnit;
    }

    public Integer getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(Integer medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }

    public Long getBackCategoryId() {
        return backCategoryId;
    }

    public void setBackCategoryId(Long backCategoryId) {
        this.backCategoryId = backCategoryId;
    }

    public String getBussinessTag() {
        return bussinessTag;
    }

    /**
     * Stores the tag unchanged; no trimming, case folding or validation happens here.
     */
    public void setBussinessTag(String bussinessTag) {
        this.bussinessTag = bussinessTag;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getSmallDosageFormUnit() {
        return smallDosageFormUnit;
    }

    public void setSmallDosageFormUnit(String smallDosageFormUnit) {
        this.smallDosageFormUnit = smallDosageFormUnit;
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

    public String getPackingUnit() {
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    /**
     * Returns only the unit code; the readable form lives in totalDoseUnitDesc, which is filled
     * separately.
     */
    public String getTotalDoseUnit() {
        return totalDoseUnit;
    }

    public void setTotalDoseUnit(String totalDoseUnit) {
        this.totalDoseUnit = totalDoseUnit;
    }

    public String getPackingUnitDesc() {
        return packingUnitDesc;
    }

    public void setPackingUnitDesc(String packingUnitDesc) {
        this.packingUnitDesc = packingUnitDesc;
    }

    public Integer getDayFrequency() {
        return dayFrequency;
    }

    /**
     * Takes any Integer, including zero, negative values or null, without a range check.
     */
    public void setDayFrequency(Integer dayFrequency) {
        this.dayFrequency = dayFrequency;
    }

    public String getCategoryFullIdPathName() {
        return categoryFullIdPathName;
    }

    public void setCategoryFullIdPathName(String categoryFullIdPathName) {
        this.categoryFullIdPathName = categoryFullIdPathName;
    }

    public String getMedicalProductTypeDesc() {
        return medicalProductTypeDesc;
    }

    public void setMedicalProductTypeDesc(String medicalProductTypeDesc) {
        this.medicalProductTypeDesc = medicalProductTypeDesc;
    }

    public String getSmallPackagesUnitDesc() {
        return smallPackagesUnitDesc;
    }

    public void setSmallPackagesUnitDesc(String smallPackagesUnitDesc) {
        this.smallPackagesUnitDesc = smallPackagesUnitDesc;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getTotalDoseUnitDesc() {
        return totalDoseUnitDesc;
    }

    public void setTotalDoseUnitDesc(String totalDoseUnitDesc) {
        this.totalDoseUnitDesc = totalDoseUnitDesc;
    }

    public String getAdministrationDesc() {
        return administrationDesc;
    }

    public void setAdministrationDesc(String administrationDesc) {
        this.administrationDesc = administrationDesc;
    }

    public Integer getIntervalTime() {
        return intervalTime;
    }

    /**
     * Stores intervalTime as given; no unit of time is applied or checked by this class.
     */
    public void setIntervalTime(Integer intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getFrequencyDesc() {
        return frequencyDesc;
    }

    public void setFrequencyDesc(String frequencyDesc) {
        this.frequencyDesc = frequencyDesc;
    }

    public String getMedicalPotionTypeDesc() {
        return medicalPotionTypeDesc;
    }

    public void setMedicalPotionTypeDesc(String medicalPotionTypeDesc) {
        this.medicalPotionTypeDesc = medicalPotionTypeDesc;
    }

    public String getSmallDoseUnitDesc() {
        return smallDoseUnitDesc;
    }

    public void setSmallDoseUnitDesc(String smallDoseUnitDesc) {
        this.smallDoseUnitDesc = smallDoseUnitDesc;
    }

    public String getBackCategoryName() {
        return backCategoryName;
    }

    public void setBackCategoryName(String backCategoryName) {
        this.backCategoryName = backCategoryName;
    }

    public String getMedicalOtcTypeDesc() {
        return medicalOtcTypeDesc;
    }

    public void setMedicalOtcTypeDesc(String medicalOtcTypeDesc) {
        this.medicalOtcTypeDesc = medicalOtcTypeDesc;
    }

    public String getConsumptionUnitDesc() {
        return consumptionUnitDesc;
    }

    public void setConsumptionUnitDesc(String consumptionUnitDesc) {
        this.consumptionUnitDesc = consumptionUnitDesc;
    }

    public String getMedicalTypeDesc() {
        return medicalTypeDesc;
    }

    public void setMedicalTypeDesc(String medicalTypeDesc) {
        this.medicalTypeDesc = medicalTypeDesc;
    }

    public String getBackCategoryFullIdPathName() {
        return backCategoryFullIdPathName;
    }

    public void setBackCategoryFullIdPathName(String backCategoryFullIdPathName) {
        this.backCategoryFullIdPathName = backCategoryFullIdPathName;
    }

    public String getCalculationUnitName() {
        return calculationUnitName;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSmallDosageFormUnitDesc() {
        return smallDosageFormUnitDesc;
    }

    public void setSmallDosageFormUnitDesc(String smallDosageFormUnitDesc) {
        this.smallDosageFormUnitDesc = smallDosageFormUnitDesc;
    }

    public String getBackCategoryCode() {
        return backCategoryCode;
    }

    public void setBackCategoryCode(String backCategoryCode) {
        this.backCategoryCode = backCategoryCode;
    }

    public List<ProductMediaDTO> getPictureList() {
        return pictureList;
    }

    /**
     * Stores the caller's list directly, so later changes the caller makes to that list show
     * through getPictureList.
     */
    public void setPictureList(List<ProductMediaDTO> pictureList) {
        this.pictureList = pictureList;
    }

    public String getSmallDosageForm() {
        return smallDosageForm;
    }

    public void setSmallDosageForm(String smallDosageForm) {
        this.smallDosageForm = smallDosageForm;
    }

    public String getTotalPackagingDoseUnit() {
        return totalPackagingDoseUnit;
    }

    public void setTotalPackagingDoseUnit(String totalPackagingDoseUnit) {
        this.totalPackagingDoseUnit = totalPackagingDoseUnit;
    }

    public String getTotalDose() {
        return totalDose;
    }

    public void setTotalDose(String totalDose) {
        this.totalDose = totalDose;
    }

    public String getSmallDose() {
        return smallDose;
    }

    public void setSmallDose(String smallDose) {
        this.smallDose = smallDose;
    }

    public BigDecimal getTotalPackagingDose() {
        return totalPackagingDose;
    }

    /**
     * Stores the BigDecimal as given; its scale is preserved, so 5 and 5.000 are kept distinct.
     */
    public void setTotalPackagingDose(BigDecimal totalPackagingDose) {
        this.totalPackagingDose = totalPackagingDose;
    }

    public String getSmallPackages() {
        return smallPackages;
    }

    public void setSmallPackages(String smallPackages) {
        this.smallPackages = smallPackages;
    }

    public String getConsumption() {
        return consumption;
    }

    /**
     * Stores consumption as given, with no check against consumptionUnit.
     */
    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }
}

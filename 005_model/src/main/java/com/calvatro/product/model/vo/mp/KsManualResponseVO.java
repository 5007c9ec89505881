/*
 * Carries a flat set of text fields named for drug-label content, such as components, usage, side
 * effects, taboos, storage and approval number, plus two Date fields and a list of InstructionsVO
 * entries, for returning as a response. Each getter returns the stored field directly and each
 * setter overwrites it with no parsing, trimming or validation. A value read back is therefore
 * exactly the reference last set, or null if it was never set. With Serializable and a fixed
 * serialVersionUID, it can be written and read back with Java serialization as long as the
 * instructions list and its elements are serializable.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * There is no equals or hashCode override, so two responses with identical content are not equal:
 * a HashSet keeps both, and a lookup with a fresh copy misses.
 */
public class KsManualResponseVO implements Serializable {
    /**
     * Fixed at 1L, so a stream written before a compatible change, such as adding a field, still
     * reads back, with the new field left at its default of null.
     */
    private static final long serialVersionUID = 1L;
    private String medicalGeneralName;
    private String medicalComponents;
    private String medicalTraits;
    private String medicalStandard;
    private String medicalTargetDisease;
    private String medicalUsageNote;
    private String medicalSideEffects;
    private String medicalTaboos;
    private String medicalMutualEffects;
    private String medicalApprovalNumber;
    /**
     * Kept as a String, unlike the approve and update dates below, so its format is whatever the
     * caller supplied, and nothing here compares or parses it.
     */
    private String medicalExpiration;
    private String medicalManufacturerAbbv;
    private String medicalStorage;
    private String medicalNotes;
    private String packingUnit;
    private String totalDoseUnit;
    private String medicalPotionTypeLable;
    /**
     * consumption is text even though it reads like an amount, and its unit is held separately in
     * consumptionUnit; a dose of 2 with unit mg is stored as two strings, and any arithmetic must
     * parse the first.
     */
    private String consumption;
    private String consumptionUnit;
    private String chineseName;

    /**
     * Package-private rather than private, so code in this package can read or replace the list
     * without going through the accessors.
     */
    List<InstructionsVO> instructions;

    private String medicalPackage;
    private String medicalPregnant;
    private String medicalChild;
    private String medicalOldAge;
    private String medicalClinicalTrials;
    private String medicalExcessiveAmount;
    private String medicalToxicology;
    private String medicalSuitPopulation;
    private String medicalDynamics;
    private String medicalUnsuitPopulation;
    private String medicalExceptionalPopulation;
    private String medicalExecutionStandard;
    /**
     * java.util.Date is mutable, so unlike the String fields, this value can change after being
     * set if anyone holding the same instance calls setTime.
     */
    private Date medicalApproveDate;
    private String medicalEffects;
    private Date medicalUpdateDate;
    private String administration;
    private String frequency;

    /**
     * Returns the live list, so adding or removing InstructionsVO entries through the result
     * changes this response.
     */
    public List<InstructionsVO> getInstructions() {
        return instructions;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up
     * here; null is stored as given.
     */
    public void setInstructions(List<InstructionsVO> instructions) {
        this.instructions = instructions;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getMedicalComponents() {
        return medicalComponents;
    }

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

    public String getMedicalMutualEffects() {
        return medicalMutualEffects;
    }

    public void setMedicalMutualEffects(String medicalMutualEffects) {
        this.medicalMutualEffects = medicalMutualEffects;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    /**
     * The approval number is a String, so leading zeros or letters survive exactly as set.
     */
    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getMedicalExpiration() {
        return medicalExpiration;
    }

    public void setMedicalExpiration(String medicalExpiration) {
        this.medicalExpiration = medicalExpiration;
    }

    public String getMedicalManufacturerAbbv() {
        return medicalManufacturerAbbv;
    }

    public void setMedicalManufacturerAbbv(String medicalManufacturerAbbv) {
        this.medicalManufacturerAbbv = medicalManufacturerAbbv;
    }

    public String getMedicalStorage() {
        return medicalStorage;
    }

    public void setMedicalStorage(String medicalStorage) {
        this.medicalStorage = medicalStorage;
    }

    public String getMedicalNotes() {
        return medicalNotes;
    }

    public void setMedicalNotes(String medicalNotes) {
        this.medicalNotes = medicalNotes;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public String getTotalDoseUnit() {
        return totalDoseUnit;
    }

    public void setTotalDoseUnit(String totalDoseUnit) {
        this.totalDoseUnit = totalDoseUnit;
    }

    /**
     * The JavaBeans property name derived from these accessors is medicalPotionTypeLable, so
     * renaming them changes the name that introspection sees.
     */
    public String getMedicalPotionTypeLable() {
        return medicalPotionTypeLable;
    }

    public void setMedicalPotionTypeLable(String medicalPotionTypeLable) {
        this.medicalPotionTypeLable = medicalPotionTypeLable;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getConsumptionUnit() {
        return consumptionUnit;
    }

    public void setConsumptionUnit(String consumptionUnit) {
        this.consumptionUnit = consumptionUnit;
    }

    /**
     * chineseName is a separate field from medicalGeneralName; setting one leaves the other
     * unchanged.
     */
    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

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

    public void setMedicalToxicology(String medicalToxicology) {
        this.medicalToxicology = medicalToxicology;
    }

    public String getMedicalSuitPopulation() {
        return medicalSuitPopulation;
    }

    public void setMedicalSuitPopulation(String medicalSuitPopulation) {
        this.medicalSuitPopulation = medicalSuitPopulation;
    }

    public String getMedicalDynamics() {
        return medicalDynamics;
    }

    public void setMedicalDynamics(String medicalDynamics) {
        this.medicalDynamics = medicalDynamics;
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

    public void setMedicalExceptionalPopulation(String medicalExceptionalPopulation) {
        this.medicalExceptionalPopulation = medicalExceptionalPopulation;
    }

    public String getMedicalExecutionStandard() {
        return medicalExecutionStandard;
    }

    public void setMedicalExecutionStandard(String medicalExecutionStandard) {
        this.medicalExecutionStandard = medicalExecutionStandard;
    }

    /**
     * Returns the stored Date instance, not a copy, so a caller that changes it through setTime
     * changes this response too.
     */
    public Date getMedicalApproveDate() {
        return medicalApproveDate;
    }

    /**
     * Keeps the caller's Date object, so changing that object afterwards also changes the approve
     * date held here.
     */
    public void setMedicalApproveDate(Date medicalApproveDate) {
        this.medicalApproveDate = medicalApproveDate;
    }

    public String getMedicalEffects() {
        return medicalEffects;
    }

    public void setMedicalEffects(String medicalEffects) {
        this.medicalEffects = medicalEffects;
    }

    /**
     * Shares its Date instance with the caller in the same way the approve date getter does.
     */
    public Date getMedicalUpdateDate() {
        return medicalUpdateDate;
    }

    /**
     * As with setMedicalApproveDate, the Date passed in is kept by reference, not copied.
     */
    public void setMedicalUpdateDate(Date medicalUpdateDate) {
        this.medicalUpdateDate = medicalUpdateDate;
    }

    public String getAdministration() {
        return administration;
    }

    public void setAdministration(String administration) {
        this.administration = administration;
    }

    /**
     * frequency and administration are free text; nothing in this class turns them into a count or
     * a schedule.
     */
    public String getFrequency() {
        return frequency;
    }

    /**
     * Last setter of the class; like every other setter, it overwrites the previous value
     * unconditionally, null included.
     */
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}

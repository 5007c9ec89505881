/*
 * Groups four independent String values in a serializable bean. Each accessor stores or returns
 * its value unchanged, so null and empty strings pass through untouched.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;

public class ProductTagExportVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * None of the four fields is required or checked against the others, and any of them may stay
     * null until its setter is called.
     */
    private String chineseName;
    private String medicalDisease;
    private String medicalGeneralName;
    private String medicalSymptom;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMedicalDisease() {
        return medicalDisease;
    }

    public void setMedicalDisease(String medicalDisease) {
        this.medicalDisease = medicalDisease;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getMedicalSymptom() {
        return medicalSymptom;
    }

    public void setMedicalSymptom(String medicalSymptom) {
        this.medicalSymptom = medicalSymptom;
    }
}

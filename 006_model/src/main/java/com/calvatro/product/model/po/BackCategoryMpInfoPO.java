/*
 * Extends BasePO with a product's listing details: a type, code, Chinese and generic names,
 * approval number, barcode, package, standard and manufacturer. All the text fields are plain
 * Strings stored as given, with no trimming, length limit or format check. Nothing here links the
 * record to a category row; only the class name points to one.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class BackCategoryMpInfoPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * type is a Byte, so it holds only -128 to 127, and setType(1) does not compile because an int
     * literal does not box to Byte in a method call; setType((byte) 1) is needed.
     */
    private Byte type;
    private String medicalGeneralName;
    private String code;
    private String chineseName;
    private String medicalApprovalNumber;
    /**
     * barcode is a String, so leading zeros are kept, and two barcodes compare with equals rather
     * than by number.
     */
    private String barcode;
    private String medicalPackage;
    private String medicalStandard;
    private String medicalManufacturer;

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }
}

/*
 * Holds the parameters of a product query as a mutable, serializable bean: two Long ids plus a set
 * of text descriptors for a medical product, each with a plain getter and setter. Every field
 * starts as null and is stored exactly as passed, with no validation, trimming or defaulting, so
 * callers must treat null as "not supplied".
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class ProductInfoQueryReq implements Serializable{
    /**
     * The fixed value keeps Java serialization compatible across changes to the class; altering it
     * makes previously serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6125099690708546438L;
    /**
     * Boxed Long rather than long, so an unset id stays null instead of reading as zero.
     */
    private Long newProductId;
    private Long productId;//商品id
    private String medicalName;
    private String medicalGeneralName;
    private String placeOriginName;
    private String medicalManufacturer;
    private String medicalStandard;
    private String medicalApprovalNumber;
    private String registrationNo;

    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public Long getNewProductId() {
        return newProductId;
    }

    public void setNewProductId(Long newProductId) {
        this.newProductId = newProductId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    /**
     * Declared after the accessors but is an ordinary instance field, so it is serialized like the
     * others and also defaults to null.
     */
    private String medicalPackage;

    public String getMedicalPackage() {
        return medicalPackage;
    }

    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
    }
}

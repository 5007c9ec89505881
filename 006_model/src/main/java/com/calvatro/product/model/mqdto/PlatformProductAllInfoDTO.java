/*
 * Serializable object gathering one platform product's attributes: its code, productId and
 * spuSpecId, approval and registration numbers, an Integer product type, a media id, two units
 * each paired with a label, and an update time. Every getter and setter stores or returns the
 * value as given, with no conversion or validation. Nothing keeps a unit in step with its label,
 * so setting consumptionUnit leaves consumptionUnitLabel unchanged.
 */
package com.calvatro.product.model.mqdto;

import java.io.Serializable;
import java.util.Date;

public class PlatformProductAllInfoDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String consumptionUnit;
    private String consumptionUnitLabel;
    /**
     * mediaId is a String, while productId and spuSpecId are Long, so the ids here are not all of
     * one type.
     */
    private String mediaId;
    private String medicalApprovalNumber;
    /**
     * Held as a bare Integer with no enum bound to it, so any number is accepted and null means
     * unset.
     */
    private Integer medicalProductType;
    private Long productId;
    private String registrationNo;
    private String smallPackagesUnit;
    private String smallPackagesUnitLabel;
    private Long spuSpecId;
    /**
     * Date is mutable and is stored by reference. getUpdateTime returns the same instance, so
     * changing the returned Date also changes this object.
     */
    private Date updateTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getConsumptionUnit() {
        return consumptionUnit;
    }

    public void setConsumptionUnit(String consumptionUnit) {
        this.consumptionUnit = consumptionUnit;
    }

    public String getConsumptionUnitLabel() {
        return consumptionUnitLabel;
    }

    public void setConsumptionUnitLabel(String consumptionUnitLabel) {
        this.consumptionUnitLabel = consumptionUnitLabel;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getSmallPackagesUnit() {
        return smallPackagesUnit;
    }

    public void setSmallPackagesUnit(String smallPackagesUnit) {
        this.smallPackagesUnit = smallPackagesUnit;
    }

    public String getSmallPackagesUnitLabel() {
        return smallPackagesUnitLabel;
    }

    public void setSmallPackagesUnitLabel(String smallPackagesUnitLabel) {
        this.smallPackagesUnitLabel = smallPackagesUnitLabel;
    }

    public Long getSpuSpecId() {
        return spuSpecId;
    }

    public void setSpuSpecId(Long spuSpecId) {
        this.spuSpecId = spuSpecId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}

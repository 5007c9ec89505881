/*
 * Extends BasePO with extension strings for a Chinese name, manufacturer and standard, tied to a
 * productInfoId. The accessors store values as given, so productInfoId stays null until set, and
 * nothing here checks that it refers to an existing row.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class ProductInfoExtPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String chineseNameExt;
    private String medicalManufacturerExt;
    private String medicalStandardExt;
    /**
     * Compare productInfoId values with equals. Java caches Long boxes only from -128 to 127, so
     * == on two larger equal ids can be false.
     */
    private Long productInfoId;

    public String getChineseNameExt() {
        return chineseNameExt;
    }

    public void setChineseNameExt(String chineseNameExt) {
        this.chineseNameExt = chineseNameExt;
    }

    public String getMedicalManufacturerExt() {
        return medicalManufacturerExt;
    }

    public void setMedicalManufacturerExt(String medicalManufacturerExt) {
        this.medicalManufacturerExt = medicalManufacturerExt;
    }

    public String getMedicalStandardExt() {
        return medicalStandardExt;
    }

    public void setMedicalStandardExt(String medicalStandardExt) {
        this.medicalStandardExt = medicalStandardExt;
    }

    public Long getProductInfoId() {
        return productInfoId;
    }

    public void setProductInfoId(Long productInfoId) {
        this.productInfoId = productInfoId;
    }
}

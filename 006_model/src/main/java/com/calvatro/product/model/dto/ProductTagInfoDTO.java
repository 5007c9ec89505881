/*
 * Holds a product tag's id, code, names and medical text fields, and orders tags by ascending id
 * so that collections of them can be sorted.
 */
package com.calvatro.product.model.dto;

public class ProductTagInfoDTO  implements Comparable<ProductTagInfoDTO>{
    private Long id;

    private String code;

    private String chineseName;

    private String medicalGeneralName;

    private String medicalDisease;
    private String medicalSymptom;

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

  

    /**
     * Returns an empty string instead of null, as getMedicalSymptom also does, so callers need no
     * null check; getMedicalGeneralName has no such fallback.
     */
    public String getMedicalDisease() {
        if(medicalDisease==null){
            return "";
        }
        return medicalDisease;
    }

    public void setMedicalDisease(String medicalDisease) {
        this.medicalDisease = medicalDisease;
    }

    public String getMedicalSymptom() {
        if(medicalSymptom==null){
            return "";
        }
        return medicalSymptom;
    }

    public void setMedicalSymptom(String medicalSymptom) {
        this.medicalSymptom = medicalSymptom;
    }

    /**
     * Compares ids only: ids 3 and 7 give a negative result, and equal ids give 0 even for
     * different tags. A null id on either side throws NullPointerException when unboxed.
     */
    @Override
    public int compareTo(ProductTagInfoDTO dto) {
        return Long.compare(this.id, dto.getId());
    }
}

/*
 * Serializable bean of eleven nullable properties: a Long mpId, three Integer codes and seven
 * strings. All are set and read through plain accessors, with no checks or derived values.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class MerchantProductListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * mpCode and mpId are stored independently; nothing here looks one up from the other or keeps
     * them matching.
     */
    private String mpCode;
    private String medicalManufacturer;
    private String chineseName;
    private String thirdMerchantProductCode;
    /**
     * medicalProductType, canReturnTime and overIsCanReturn are Integer wrappers, so they may be
     * null; unboxing a null into an int throws NullPointerException.
     */
    private Integer medicalProductType;
    private String chainCode;
    private String drugStandardCode;
    /**
     * canReturnTime and overIsCanReturn are separate fields that nothing here relates to each
     * other. A caller reading one cannot assume the other was set.
     */
    private Integer canReturnTime;
    private Integer overIsCanReturn;
    private Long mpId;
    /**
     * Free text with no length limit or format applied by this class.
     */
    private String medicalUsageNote;

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public String getChainCode() {
        return chainCode;
    }

    public void setChainCode(String chainCode) {
        this.chainCode = chainCode;
    }

    public String getDrugStandardCode() {
        return drugStandardCode;
    }

    public void setDrugStandardCode(String drugStandardCode) {
        this.drugStandardCode = drugStandardCode;
    }

    public Integer getCanReturnTime() {
        return canReturnTime;
    }

    public void setCanReturnTime(Integer canReturnTime) {
        this.canReturnTime = canReturnTime;
    }

    public Integer getOverIsCanReturn() {
        return overIsCanReturn;
    }

    public void setOverIsCanReturn(Integer overIsCanReturn) {
        this.overIsCanReturn = overIsCanReturn;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getMedicalUsageNote() {
        return medicalUsageNote;
    }

    public void setMedicalUsageNote(String medicalUsageNote) {
        this.medicalUsageNote = medicalUsageNote;
    }
}

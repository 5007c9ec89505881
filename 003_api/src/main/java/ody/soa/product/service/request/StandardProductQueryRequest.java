/*
 * Collects the filters for a paged standard product query, passed to
 * ProductReadService.standardProductPage inside its InputDTO. Every field is an object type, so
 * null means that filter is not set. How each filter is applied is decided by the service that
 * reads the request.
 */
package ody.soa.product.service.request;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import ody.soa.product.backend.request.ResultSwitch;

public class StandardProductQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * updateTimeStart and updateTimeEnd bound one update-time range. The setters accept any two
     * Dates without checking that start comes before end, and both are stored and returned as the
     * same mutable instances.
     */
    private Date updateTimeEnd;
    /**
     * Stored by reference. Null and an empty list are both accepted here and are not told apart.
     */
    private List<String> codeList;
    /**
     * medicalGeneralNameDim and medicalGeneralName, like chineseNameDim and chineseName, are
     * separate fields. Nothing here stops both fields of a pair from being set at once.
     */
    private String medicalGeneralNameDim;
    private String chineseName;
    private String medicalStandard;
    private String medicalManufacturer;
    private Long spuId;
    private String medicalGeneralName;
    /**
     * ResultSwitch comes from the backend request package and is stored as given. It may be null
     * like every other filter.
     */
    private ResultSwitch resultSwitch;
    private String barcode;
    private String medicalApprovalNumber;
    private Date updateTimeStart;
    /**
     * A Boolean wrapper with three states, true, false and null, so readers must check for null
     * before unboxing it.
     */
    private Boolean noLimit;
    private String chineseNameDim;

    public Date getUpdateTimeEnd() {
        return updateTimeEnd;
    }

    public void setUpdateTimeEnd(Date updateTimeEnd) {
        this.updateTimeEnd = updateTimeEnd;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public String getMedicalGeneralNameDim() {
        return medicalGeneralNameDim;
    }

    public void setMedicalGeneralNameDim(String medicalGeneralNameDim) {
        this.medicalGeneralNameDim = medicalGeneralNameDim;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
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

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public ResultSwitch getResultSwitch() {
        return resultSwitch;
    }

    public void setResultSwitch(ResultSwitch resultSwitch) {
        this.resultSwitch = resultSwitch;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public Date getUpdateTimeStart() {
        return updateTimeStart;
    }

    public void setUpdateTimeStart(Date updateTimeStart) {
        this.updateTimeStart = updateTimeStart;
    }

    public Boolean getNoLimit() {
        return noLimit;
    }

    public void setNoLimit(Boolean noLimit) {
        this.noLimit = noLimit;
    }

    public String getChineseNameDim() {
        return chineseNameDim;
    }

    public void setChineseNameDim(String chineseNameDim) {
        this.chineseNameDim = chineseNameDim;
    }
}

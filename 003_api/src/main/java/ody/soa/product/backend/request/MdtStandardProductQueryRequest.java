/*
 * Collects the criteria of a standard product query into one serializable object: an update-time
 * window, lists of codes and Integer tags, a noLimit flag, a ResultSwitch value and many single
 * strings. Several of those strings come in plain, FullLike and Dim variants of the same name.
 * Each field is independent and null until set, and nothing here checks that the time window is
 * ordered, that only one variant of a field is filled, or that strings are non-empty.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MdtStandardProductQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Date is mutable and kept by reference, so changing the Date object after setUpdateTimeEnd
     * also changes this request; nothing checks it against updateTimeStart, so a start later than
     * the end is accepted.
     */
    private Date updateTimeEnd;
    private List<String> codeList;
    private String chineseName;
    private String medicalManufacturer;
    private String medicalApprovalNumber;
    /**
     * These FullLike fields are separate from medicalApprovalNumber and medicalManufacturer above;
     * setting one neither clears nor fills the other, so both may arrive set together.
     */
    private String medicalApprovalNumberFullLike;
    private String medicalManufacturerFullLike;
    private Date updateTimeStart;
    /**
     * A Boolean rather than boolean, so it has three states: null when never set, TRUE or FALSE;
     * if (getNoLimit()) throws NullPointerException on null, while
     * Boolean.TRUE.equals(getNoLimit()) treats null as false.
     */
    private Boolean noLimit;
    private String registerNumberFullLike;
    private String spuId;
    /**
     * Like the other Dim and FullLike fields, this is a plain string stored as given, separate
     * from medicalGeneralName and medicalGeneralNameFullLike.
     */
    private String medicalGeneralNameDim;
    /**
     * Holds Integer tags; the setter accepts any list and copies nothing, so null elements or
     * duplicates are kept as they are.
     */
    private List<Integer> bussinessTagList;
    private String medicalStandard;
    private String medicalStandardFullLike;
    private String barcode;
    private String medicalGeneralName;
    /**
     * Only the ResultSwitch reference is stored; Java serialization of this request also
     * serializes that object, so it must itself be serializable.
     */
    private ResultSwitch resultSwitch;
    private String medicalGeneralNameFullLike;
    private String brandNameFullLike;
    private String chineseNameDim;

    public Date getUpdateTimeEnd() {
        return updateTimeEnd;
    }

    public void setUpdateTimeEnd(Date updateTimeEnd) {
        this.updateTimeEnd = updateTimeEnd;
    }

    /**
     * Returns the same list instance that was set, so a caller that adds or removes elements
     * changes this request's criteria too.
     */
    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getMedicalApprovalNumberFullLike() {
        return medicalApprovalNumberFullLike;
    }

    public void setMedicalApprovalNumberFullLike(String medicalApprovalNumberFullLike) {
        this.medicalApprovalNumberFullLike = medicalApprovalNumberFullLike;
    }

    public String getMedicalManufacturerFullLike() {
        return medicalManufacturerFullLike;
    }

    public void setMedicalManufacturerFullLike(String medicalManufacturerFullLike) {
        this.medicalManufacturerFullLike = medicalManufacturerFullLike;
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

    public String getRegisterNumberFullLike() {
        return registerNumberFullLike;
    }

    public void setRegisterNumberFullLike(String registerNumberFullLike) {
        this.registerNumberFullLike = registerNumberFullLike;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getMedicalGeneralNameDim() {
        return medicalGeneralNameDim;
    }

    public void setMedicalGeneralNameDim(String medicalGeneralNameDim) {
        this.medicalGeneralNameDim = medicalGeneralNameDim;
    }

    public List<Integer> getBussinessTagList() {
        return bussinessTagList;
    }

    public void setBussinessTagList(List<Integer> bussinessTagList) {
        this.bussinessTagList = bussinessTagList;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalStandardFullLike() {
        return medicalStandardFullLike;
    }

    public void setMedicalStandardFullLike(String medicalStandardFullLike) {
        this.medicalStandardFullLike = medicalStandardFullLike;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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

    public String getMedicalGeneralNameFullLike() {
        return medicalGeneralNameFullLike;
    }

    public void setMedicalGeneralNameFullLike(String medicalGeneralNameFullLike) {
        this.medicalGeneralNameFullLike = medicalGeneralNameFullLike;
    }

    public String getBrandNameFullLike() {
        return brandNameFullLike;
    }

    public void setBrandNameFullLike(String brandNameFullLike) {
        this.brandNameFullLike = brandNameFullLike;
    }

    public String getChineseNameDim() {
        return chineseNameDim;
    }

    public void setChineseNameDim(String chineseNameDim) {
        this.chineseNameDim = chineseNameDim;
    }
}

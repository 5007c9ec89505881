/*
 * Collects the filters, paging and result options for a standard product query: exact and
 * Dim-suffixed name fields, codes, barcode, medical fields, an update-time range, page settings, a
 * noLimit flag and a ResultSwitch naming the optional parts to return. Only pageNum and pageSize
 * start with values, 1 and 10; every other field is null until set. Setters store what they get
 * without checks, so nulls, a start time after the end time, or a page size of 0 pass through
 * unchanged.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class StandardProductQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Field initializers run only for objects built with new; Java deserialization does not run
     * them, so a stream without pageNum leaves it null instead of 1, and setPageNum(null) also
     * removes the default.
     */
    private Integer pageNum = 1;
    /**
     * Date is mutable and is stored and returned by reference, so calling setTime on the returned
     * object changes this request's range.
     */
    private Date updateTimeEnd;
    private List<String> codeList;
    private String chineseName;
    private String medicalManufacturer;
    private String medicalApprovalNumber;
    private Integer pageSize = 10;
    /**
     * Boolean, so null is a third state beside TRUE and FALSE.
     */
    private Boolean noLimit;
    private Date updateTimeStart;
    private String spuId;
    private String medicalGeneralNameDim;
    private String medicalStandard;
    private String barcode;
    private String medicalGeneralName;
    /**
     * Null unless set; ResultSwitch.None() gives an all-FALSE switch, which differs from leaving
     * this null.
     */
    private ResultSwitch resultSwitch;
    private String chineseNameDim;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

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

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Boolean getNoLimit() {
        return noLimit;
    }

    public void setNoLimit(Boolean noLimit) {
        this.noLimit = noLimit;
    }

    public Date getUpdateTimeStart() {
        return updateTimeStart;
    }

    public void setUpdateTimeStart(Date updateTimeStart) {
        this.updateTimeStart = updateTimeStart;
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

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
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

    public String getChineseNameDim() {
        return chineseNameDim;
    }

    public void setChineseNameDim(String chineseNameDim) {
        this.chineseNameDim = chineseNameDim;
    }
}

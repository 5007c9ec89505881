/*
 * Holds five lists of supplementary picture strings, one each for brand, approval number,
 * manufacturer, medicine type and registration number, each capped at three entries by Bean
 * Validation. Each list starts empty, so a new instance or a JSON body that omits a list yields an
 * empty list rather than null.
 */
package com.calvatro.product.model.vo;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.Size;

public class SupplementaryPictureVO {

    @Size(max = 3 ,message = "品牌附加说明图最多3张")
    private List<String> brandSupplePicList = new ArrayList<>();

    @Size(max = 3 ,message = "批准文号附加说明图最多3张")
    private List<String> approvalNumberSupplePicList = new ArrayList<>();

    @Size(max = 3 ,message = "生产厂家附加说明图最多3张")
    private List<String> manufacturerAddressSupplePicList = new ArrayList<>();

    @Size(max = 3 ,message = "药品类型附加说明图最多3张")
    private List<String> medicalTypeSupplePicList = new ArrayList<>();

    @Size(max = 3 ,message = "注册证号附加说明图最多3张")
    private List<String> registrationNoSupplePicList = new ArrayList<>();


    public List<String> getBrandSupplePicList() {
        return brandSupplePicList;
    }

    /**
     * The setter keeps the caller's list and the getter returns that same instance, so changes
     * through either reference show up here; passing null replaces the empty default.
     */
    public void setBrandSupplePicList(List<String> brandSupplePicList) {
        this.brandSupplePicList = brandSupplePicList;
    }

    public List<String> getApprovalNumberSupplePicList() {
        return approvalNumberSupplePicList;
    }

    public void setApprovalNumberSupplePicList(List<String> approvalNumberSupplePicList) {
        this.approvalNumberSupplePicList = approvalNumberSupplePicList;
    }

    public List<String> getManufacturerAddressSupplePicList() {
        return manufacturerAddressSupplePicList;
    }

    public void setManufacturerAddressSupplePicList(List<String> manufacturerAddressSupplePicList) {
        this.manufacturerAddressSupplePicList = manufacturerAddressSupplePicList;
    }

    public List<String> getMedicalTypeSupplePicList() {
        return medicalTypeSupplePicList;
    }

    public void setMedicalTypeSupplePicList(List<String> medicalTypeSupplePicList) {
        this.medicalTypeSupplePicList = medicalTypeSupplePicList;
    }

    public List<String> getRegistrationNoSupplePicList() {
        return registrationNoSupplePicList;
    }

    public void setRegistrationNoSupplePicList(List<String> registrationNoSupplePicList) {
        this.registrationNoSupplePicList = registrationNoSupplePicList;
    }
}

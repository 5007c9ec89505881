/*
 * Holds filters for a paged Spu query, medicalStandard, medicalGeneralName, barcode and a
 * ztSkuCodeList, together with page and size, as a serializable bean with no checks.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;

public class SpuPageQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String medicalStandard;
    private String medicalGeneralName;
    /**
     * Stored and returned by reference; null and an empty list are both possible.
     */
    private List<String> ztSkuCodeList;
    private String barcode;
    /**
     * page and size have no defaults, unlike pageNum and pageSize in StandardProductQueryRequest,
     * so both are null until set and unboxing them to int without a check throws
     * NullPointerException.
     */
    private Integer page;
    private Integer size;

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public List<String> getZtSkuCodeList() {
        return ztSkuCodeList;
    }

    public void setZtSkuCodeList(List<String> ztSkuCodeList) {
        this.ztSkuCodeList = ztSkuCodeList;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}

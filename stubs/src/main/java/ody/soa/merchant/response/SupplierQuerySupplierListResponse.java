// Stand-in for SupplierQuerySupplierListResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

import org.springframework.beans.BeanUtils;

public class SupplierQuerySupplierListResponse {

    private Long supplierId;
    private String supplierCode;
    private String supplierName;

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /** Copies the same-named properties of this object into the target and returns the target. */
    public <T> T copyTo(T target) {
        if (target != null) {
            BeanUtils.copyProperties(this, target);
        }
        return target;
    }
}

/*
 * Pairs one merchantId with a list of certificate type strings; both start null.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;
import java.util.List;

public class QueryMerchantOrgCertificateVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The list is kept by reference and may be empty or hold duplicates; this class does not
     * filter it.
     */
    private List<String> certificateTypeList;
    private Long merchantId;

    public List<String> getCertificateTypeList() {
        return certificateTypeList;
    }

    public void setCertificateTypeList(List<String> certificateTypeList) {
        this.certificateTypeList = certificateTypeList;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}

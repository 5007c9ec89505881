/*
 * Carries a list of ztSkuCodeList strings in a serializable request; the list is stored and
 * returned by reference, so later changes to it show through.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;

public class MdtQuerySpuRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> ztSkuCodeList;

    public List<String> getZtSkuCodeList() {
        return ztSkuCodeList;
    }

    public void setZtSkuCodeList(List<String> ztSkuCodeList) {
        this.ztSkuCodeList = ztSkuCodeList;
    }
}

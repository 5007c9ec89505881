/*
 * Serializable wrapper around one list of MerchantProductPreDTO entries. The list is null until
 * set, and the getter returns the same reference the setter stored.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.request.model.MerchantProductPreDTO;

public class MerchantProductPrescriptionListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<MerchantProductPreDTO> preList;

    public List<MerchantProductPreDTO> getPreList() {
        return preList;
    }

    public void setPreList(List<MerchantProductPreDTO> preList) {
        this.preList = preList;
    }
}

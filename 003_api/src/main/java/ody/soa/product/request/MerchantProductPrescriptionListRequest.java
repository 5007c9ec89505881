/*
 * Serializable request holding one list of merchant product ids; the list is stored and returned
 * as the same reference, without copying.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MerchantProductPrescriptionListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> mpIdList;

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }
}

/*
 * Holds one list of merchant ids in a serializable request; a null or empty list is stored
 * unchanged, with no check here.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MdtQueryMerchantProductReportRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> merchantIdList;

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }
}

/*
 * Serializable request holding a list of merchant product ids and an Integer type code; both are
 * plain nullable fields with no checks or defaults.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MerchantProductListMerchantProductMediaRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> mpIds;
    private Integer type;

    public List<Long> getMpIds() {
        return mpIds;
    }

    /**
     * Stores the caller's list reference as given, not a copy.
     */
    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

/*
 * Serializable request wrapping one list of merchant product ids; the setter keeps the caller's
 * list reference.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MerchantProductListSpecRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> mpIds;

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }
}

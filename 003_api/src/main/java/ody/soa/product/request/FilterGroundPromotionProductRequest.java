/*
 * Holds a list of storeMpIds in a serializable request; the list is kept by reference and may be
 * null or contain duplicates.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class FilterGroundPromotionProductRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> storeMpIds;

    public List<Long> getStoreMpIds() {
        return storeMpIds;
    }

    public void setStoreMpIds(List<Long> storeMpIds) {
        this.storeMpIds = storeMpIds;
    }
}

/*
 * Serializable request naming merchant product ids and attribute types, with the type given both
 * as a list (attTypes) and as a single value (attType).
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MerchantProductListMpAttributesRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> mpIds;
    /**
     * attTypes and attType are independent fields; setting one does not change the other, and both
     * may be null.
     */
    private List<Integer> attTypes;
    private Integer attType;

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public List<Integer> getAttTypes() {
        return attTypes;
    }

    public void setAttTypes(List<Integer> attTypes) {
        this.attTypes = attTypes;
    }

    public Integer getAttType() {
        return attType;
    }

    public void setAttType(Integer attType) {
        this.attType = attType;
    }
}

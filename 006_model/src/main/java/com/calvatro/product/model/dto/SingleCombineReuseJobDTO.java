/*
 * Pairs a set of channel codes with a set of product ids for a job request.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.util.Set;

public class SingleCombineReuseJobDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The setter stores the caller's set itself, so later changes to that set show through this
     * object.
     */
    private Set<String> channelCodeSet;
    private Set<Long> productIdSet;

    public Set<String> getChannelCodeSet() {
        return channelCodeSet;
    }

    public void setChannelCodeSet(Set<String> channelCodeSet) {
        this.channelCodeSet = channelCodeSet;
    }

    public Set<Long> getProductIdSet() {
        return productIdSet;
    }

    public void setProductIdSet(Set<Long> productIdSet) {
        this.productIdSet = productIdSet;
    }
}

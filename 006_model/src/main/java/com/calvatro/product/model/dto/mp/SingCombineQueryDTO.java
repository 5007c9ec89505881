/*
 * Bundles criteria for a combine-product query: sets of channel codes, product ids and codes, one
 * combine product id, and two integer media flags. It is a plain holder with no validation.
 * Because the collections are Sets, duplicate ids or codes a caller adds are dropped.
 */
package com.calvatro.product.model.dto.mp;

import java.util.Set;

public class SingCombineQueryDTO {

    /**
     * Each setter keeps the caller's set reference, so later changes to that set show through the
     * getters.
     */
    private Set<String> channelCodeSet;
    private Set<Long> productIdSet;
    private Long combineProductId;
    private Set<String> codeSet;
    private Integer reuseMediaFlag;

    private Integer customMediaFlag;


    public Long getCombineProductId() {
        return combineProductId;
    }

    public void setCombineProductId(Long combineProductId) {
        this.combineProductId = combineProductId;
    }

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public Integer getReuseMediaFlag() {
        return reuseMediaFlag;
    }

    public void setReuseMediaFlag(Integer reuseMediaFlag) {
        this.reuseMediaFlag = reuseMediaFlag;
    }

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

    public Set<String> getCodeSet() {
        return codeSet;
    }

    public void setCodeSet(Set<String> codeSet) {
        this.codeSet = codeSet;
    }
}

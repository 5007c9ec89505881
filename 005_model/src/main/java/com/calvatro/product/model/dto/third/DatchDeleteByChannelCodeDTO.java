/*
 * Serializable bean carrying two string lists, channel codes and SKU ids, in one object. Both are
 * stored and returned by reference, null included, and nothing ties an entry in one list to a
 * position in the other.
 */
package com.calvatro.product.model.dto.third;

import java.io.Serializable;
import java.util.List;

public class DatchDeleteByChannelCodeDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> channelCodeList;
    private List<String> skuIdList;

    public List<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public List<String> getSkuIdList() {
        return skuIdList;
    }

    public void setSkuIdList(List<String> skuIdList) {
        this.skuIdList = skuIdList;
    }
}

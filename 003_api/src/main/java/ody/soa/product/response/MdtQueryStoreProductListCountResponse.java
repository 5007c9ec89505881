/*
 * Serializable row made of a Long count, a storeIds value and a channelCode, all null until set.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class MdtQueryStoreProductListCountResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long count;
    /**
     * A single Long, so each row carries one value, paired with its count and channelCode.
     */
    private Long storeIds;
    private String channelCode;

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Long getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(Long storeIds) {
        this.storeIds = storeIds;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}

/*
 * Holds two lists, merchant ids and channel code strings, in a serializable request. They are
 * independent: each is stored by reference and may be set, left null or left empty without
 * affecting the other.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class MdtQueryStoreProductReportRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> merchantIdList;
    private List<String> channelCodeList;

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public List<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }
}

/*
 * Groups a nextId, a page size, a merchant id and a list of channel codes into one serializable
 * request whose fields all start as null.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;

public class MdtQueryStandardProductWithBizPropertyRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * nextId and pageSize are boxed, so an unset value is null rather than zero; unboxing either
     * into a long or int without a null check throws NullPointerException.
     */
    private Long nextId;
    private List<String> channelCodeList;
    private Integer pageSize;
    private Long merchantId;

    public Long getNextId() {
        return nextId;
    }

    public void setNextId(Long nextId) {
        this.nextId = nextId;
    }

    public List<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}

/*
 * Describes one batch task by its id, a total, and the channel and merchant lists attached to it,
 * as a serializable bean.
 */
package ody.soa.product.response;

import ody.soa.product.model.org.ChannelDTO;
import ody.soa.product.model.org.MerchantDTO;

import java.io.Serializable;
import java.util.List;

public class StoreBatchOperationDetailResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long taskId;
    private Long total;
    /**
     * Both lists are kept by reference exactly as the caller passes them. A null is stored as is,
     * and nothing here swaps it for an empty list.
     */
    private List<ChannelDTO> channelList;
    private List<MerchantDTO> merchantList;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public List<ChannelDTO> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelDTO> channelList) {
        this.channelList = channelList;
    }

    public List<MerchantDTO> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<MerchantDTO> merchantList) {
        this.merchantList = merchantList;
    }
}

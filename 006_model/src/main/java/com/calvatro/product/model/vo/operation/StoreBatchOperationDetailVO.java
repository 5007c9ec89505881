/*
 * Bundles the result of looking up one batch task: the task id, a total, the per-row import
 * details, and the channel and merchant lists to show alongside them. It is a serializable bean
 * whose accessors store and return list references directly, so callers share the lists rather
 * than copies of them.
 */
package com.calvatro.product.model.vo.operation;

import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import java.io.Serializable;
import java.util.List;
import ody.soa.product.model.org.ChannelDTO;
import ody.soa.product.model.org.MerchantDTO;

public class StoreBatchOperationDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ChannelDTO> channelList;
    private List<ImportTaskDetailDTO> detailDTOList;
    private List<MerchantDTO> merchantList;
    private Long taskId;
    /**
     * total is set independently of detailDTOList, so it need not equal detailDTOList.size(), and
     * either may be null.
     */
    private Long total;

    public List<ChannelDTO> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelDTO> channelList) {
        this.channelList = channelList;
    }

    public List<ImportTaskDetailDTO> getDetailDTOList() {
        return detailDTOList;
    }

    public void setDetailDTOList(List<ImportTaskDetailDTO> detailDTOList) {
        this.detailDTOList = detailDTOList;
    }

    public List<MerchantDTO> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<MerchantDTO> merchantList) {
        this.merchantList = merchantList;
    }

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
}

/*
 * Summarizes one import task: its id, the total, success and failure counts, a file URL and the
 * channel list, all in a plain serializable bean.
 */
package ody.soa.product.response;

import ody.soa.product.model.org.ChannelDTO;

import java.io.Serializable;
import java.util.List;

public class StoreProductImportDetailResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long taskId;
    /**
     * The three counts are independent Integer fields, and any of them may be null. Nothing here
     * checks that successCount plus failedCount equals totalCount.
     */
    private Integer totalCount;
    private Integer successCount;
    private Integer failedCount;
    private String fileUrl;
    /**
     * The channel list is stored and returned by reference, not copied.
     */
    private List<ChannelDTO> channelList;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(Integer successCount) {
        this.successCount = successCount;
    }

    public Integer getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(Integer failedCount) {
        this.failedCount = failedCount;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public List<ChannelDTO> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelDTO> channelList) {
        this.channelList = channelList;
    }
}

/*
 * Summarises one import task's outcome: its taskId, the channels it covered, a file link, and
 * total, success and failed counts, all stored as plain nullable fields.
 */
package com.calvatro.product.model.dto.operation;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.model.org.ChannelDTO;

public class ImportResultDetailDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ChannelDTO> channelList;
    /**
     * The three counts are set separately and never cross-checked: totalCount 10, successCount 7
     * and failedCount 3 add up only because the caller set them so, and 10, 7 and 2 would be
     * stored just as readily.
     */
    private Integer failedCount;
    private String fileUrl;
    private Integer successCount;
    private Long taskId;
    private Integer totalCount;

    public List<ChannelDTO> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelDTO> channelList) {
        this.channelList = channelList;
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

    public Integer getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(Integer successCount) {
        this.successCount = successCount;
    }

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
}

/*
 * Describes one batch operation task for listing: its id, type, status, start time, progress,
 * failure count and channels, with each raw value paired with a display string. The bean only
 * stores what it is given, and no accessor formats, converts or derives any field, so the code
 * that fills it must set each raw value and its string form together.
 */
package com.calvatro.product.model.vo.operation;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;
import ody.soa.product.model.org.ChannelDTO;

public class StoreBatchOperationVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * channelList and channelNameStr are independent fields; replacing the list does not rebuild
     * the name string.
     */
    private List<ChannelDTO> channelList;
    private String channelNameStr;
    /**
     * failDataFlag is a Boolean wrapper that can be null as well as true or false, so unboxing it
     * without a null check throws a NullPointerException.
     */
    private Boolean failDataFlag;
    /**
     * failedCount is not compared with failDataFlag here; the two can disagree if they are set
     * inconsistently.
     */
    private Integer failedCount;
    private BigDecimal progress;
    /**
     * startTime is a java.sql.Timestamp and startTimeStr holds a text form of it; only the caller
     * keeps the two in step.
     */
    private Timestamp startTime;
    private String startTimeStr;
    private Integer status;
    private Long taskId;
    /**
     * taskType and taskTypeStr follow the same pattern: a raw value and a display string that are
     * set separately.
     */
    private String taskType;
    private String taskTypeStr;

    public List<ChannelDTO> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelDTO> channelList) {
        this.channelList = channelList;
    }

    public String getChannelNameStr() {
        return channelNameStr;
    }

    public void setChannelNameStr(String channelNameStr) {
        this.channelNameStr = channelNameStr;
    }

    public Boolean getFailDataFlag() {
        return failDataFlag;
    }

    public void setFailDataFlag(Boolean failDataFlag) {
        this.failDataFlag = failDataFlag;
    }

    public Integer getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(Integer failedCount) {
        this.failedCount = failedCount;
    }

    public BigDecimal getProgress() {
        return progress;
    }

    public void setProgress(BigDecimal progress) {
        this.progress = progress;
    }

    public Timestamp getStartTime() {
        return startTime;
    }

    public void setStartTime(Timestamp startTime) {
        this.startTime = startTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskTypeStr() {
        return taskTypeStr;
    }

    public void setTaskTypeStr(String taskTypeStr) {
        this.taskTypeStr = taskTypeStr;
    }
}

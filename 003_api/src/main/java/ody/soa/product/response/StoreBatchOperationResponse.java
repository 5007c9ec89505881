/*
 * Holds one batch task's status row. Raw values such as taskType, startTime and channelList sit
 * beside display strings such as taskTypeStr, startTimeStr and channelNameStr. Each setter sets
 * only its own field, so a caller that fills a raw value must fill its string form as well,
 * because nothing here derives one from the other.
 */
package ody.soa.product.response;

import ody.soa.product.model.org.ChannelDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

public class StoreBatchOperationResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long taskId;
    private String taskType;
    private String taskTypeStr;
    private Integer status;
    /**
     * Progress is a BigDecimal that keeps whatever scale the caller gives it. No range is checked,
     * so any value, including a negative one, is stored as given.
     */
    private BigDecimal progress;
    /**
     * java.sql.Timestamp is mutable and keeps nanoseconds. The getter returns the stored instance,
     * so changing the returned object changes this row.
     */
    private Timestamp startTime;
    private String startTimeStr;
    private Integer failedCount;
    /**
     * A Boolean wrapper can hold null as well as true and false, so callers must check for null
     * before unboxing it.
     */
    private Boolean failDataFlag;
    private String channelNameStr;
    private List<ChannelDTO> channelList;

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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public Integer getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(Integer failedCount) {
        this.failedCount = failedCount;
    }

    public Boolean getFailDataFlag() {
        return failDataFlag;
    }

    public void setFailDataFlag(Boolean failDataFlag) {
        this.failDataFlag = failDataFlag;
    }

    public String getChannelNameStr() {
        return channelNameStr;
    }

    public void setChannelNameStr(String channelNameStr) {
        this.channelNameStr = channelNameStr;
    }

    public List<ChannelDTO> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelDTO> channelList) {
        this.channelList = channelList;
    }
}

// Stand-in for the maker's data-task framework: the record of one import or export task (state, counts, files).
package com.calvatro.project.support.data.task;

import java.io.Serializable;
import java.util.Date;

public class DataTask implements Serializable {

    private static final long serialVersionUID = 1L;

    /** type: an import task */
    public static final int TYPE_IMPORT = 1;
    /** type: an export task */
    public static final int TYPE_EXPORT = 2;

    /** status: created, not yet running */
    public static final int STATUS_WAITING = 0;
    /** status: running */
    public static final int STATUS_RUNNING = 1;
    /** status: finished without error */
    public static final int STATUS_DONE = 2;
    /** status: failed, or finished with error rows */
    public static final int STATUS_FAILED = 3;

    private Long id;

    private Integer type;

    private String taskType;

    private Integer status;

    private Integer totalCount;

    private Integer successCount;

    private Integer failedCount;

    private String fileName;

    private String filePath;

    private String failedFilePath;

    private String failedMessage;

    private String extInfo;

    private Date startTime;

    private Date endTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFailedFilePath() {
        return failedFilePath;
    }

    public void setFailedFilePath(String failedFilePath) {
        this.failedFilePath = failedFilePath;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public void setFailedMessage(String failedMessage) {
        this.failedMessage = failedMessage;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}

/*
 * Describes an import task: the file name and path, paths for an extended file and a failed-data
 * file, a status, task type, source and start time, total and failed counts, a fail-data flag, a
 * pid and an extension string. The setters store values as given. Nothing keeps failedCount within
 * totalCount or ties failedFilePath to failDataFlag.
 */
package com.calvatro.product.model.po.operation;

import com.calvatro.project.support.base.model.BasePO;
import java.util.Date;

public class ImportTaskInfoPo extends BasePO {
    private static final long serialVersionUID = 1L;

    private String extInfo;
    private String extendFilePath;
    private Integer failDataFlag;
    /**
     * failedCount and totalCount are boxed and start null, so a ratio such as failedCount /
     * (double) totalCount throws until both are set, and gives Infinity when totalCount is 0 (3
     * failed of 0 total yields 3 / 0.0).
     */
    private Integer failedCount;
    private String failedFilePath;
    private String fileName;
    private String filePath;
    private String pid;
    private Integer source;
    /**
     * The setter keeps the caller's Date and the getter returns that same object, so a setTime on
     * either one alters this task's start time.
     */
    private Date startTime;
    private Integer status;
    private String taskType;
    private Integer totalCount;

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getExtendFilePath() {
        return extendFilePath;
    }

    public void setExtendFilePath(String extendFilePath) {
        this.extendFilePath = extendFilePath;
    }

    public Integer getFailDataFlag() {
        return failDataFlag;
    }

    public void setFailDataFlag(Integer failDataFlag) {
        this.failDataFlag = failDataFlag;
    }

    public Integer getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(Integer failedCount) {
        this.failedCount = failedCount;
    }

    public String getFailedFilePath() {
        return failedFilePath;
    }

    public void setFailedFilePath(String failedFilePath) {
        this.failedFilePath = failedFilePath;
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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}

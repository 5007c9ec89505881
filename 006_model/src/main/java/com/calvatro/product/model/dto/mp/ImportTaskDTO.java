/*
 * Serializable record of an import task and its query filters. It holds the task id or a list of
 * ids, the creating user, status in numeric and text form, success and failure counts, the failure
 * file, and a start and end time. Accessors store and return values unchanged.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ImportTaskDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long createUserid;
    private String failFileName;
    private String failFilePath;
    private Integer failNum;
    private Long id;
    private List<Long> ids;
    /**
     * status and statusStr are separate fields; setting the number does not fill the text, so both
     * must be set for them to agree.
     */
    private Integer status;
    private String statusStr;
    private Integer successNum;
    /**
     * The Date fields keep the caller's object, so mutating that Date after setting it also
     * changes this DTO. Nothing checks that timeStart is not after timeEnd.
     */
    private Date timeEnd;
    private Date timeStart;

    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    public String getFailFileName() {
        return failFileName;
    }

    public void setFailFileName(String failFileName) {
        this.failFileName = failFileName;
    }

    public String getFailFilePath() {
        return failFilePath;
    }

    public void setFailFilePath(String failFilePath) {
        this.failFilePath = failFilePath;
    }

    public Integer getFailNum() {
        return failNum;
    }

    public void setFailNum(Integer failNum) {
        this.failNum = failNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public Integer getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(Integer successNum) {
        this.successNum = successNum;
    }

    public Date getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Date timeEnd) {
        this.timeEnd = timeEnd;
    }

    public Date getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(Date timeStart) {
        this.timeStart = timeStart;
    }
}

// Stand-in for ManualOperationLogContext, a client class of the operation log (dolog) client.
package com.jzt.dolog.core.event.business;

import java.util.Date;

public class ManualOperationLogContext {

    private String operateContent;
    private Date operateTime;
    private String operateUser;
    private String operateType;
    private String operateEnitiyId;

    public String getOperateContent() {
        return operateContent;
    }

    public void setOperateContent(String operateContent) {
        this.operateContent = operateContent;
    }

    public Date getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Date operateTime) {
        this.operateTime = operateTime;
    }

    public String getOperateUser() {
        return operateUser;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getOperateEnitiyId() {
        return operateEnitiyId;
    }

    public void setOperateEnitiyId(String operateEnitiyId) {
        this.operateEnitiyId = operateEnitiyId;
    }
}

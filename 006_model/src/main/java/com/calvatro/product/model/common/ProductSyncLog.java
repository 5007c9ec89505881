/*
 * Serializable log row with an id, a creation time, request and error text, and four Integer
 * codes: bizType, isSuccess, jobRun and pushStatus. The codes are boxed, so null is a separate
 * state next to every numeric value. Nothing in the class ties isSuccess to whether errorData is
 * set.
 */
package com.calvatro.product.model.common;

import java.io.Serializable;
import java.util.Date;

public class ProductSyncLog implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer bizType;
    private Date createTime;
    private String errorData;
    private Long id;
    /**
     * This is an Integer, not a boolean. Compare it with equals or after a null check, because
     * unboxing a null throws NullPointerException.
     */
    private Integer isSuccess;
    private Integer jobRun;
    private Integer pushStatus;
    private String requestData;

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getErrorData() {
        return errorData;
    }

    public void setErrorData(String errorData) {
        this.errorData = errorData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Integer isSuccess) {
        this.isSuccess = isSuccess;
    }

    public Integer getJobRun() {
        return jobRun;
    }

    public void setJobRun(Integer jobRun) {
        this.jobRun = jobRun;
    }

    public Integer getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(Integer pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }
}

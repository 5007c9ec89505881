/*
 * Serializable log entry for one email tied to a recordId. It holds the address, the content sent,
 * the response text from sending, an Integer status and a creation time. All fields are nullable
 * and set only through plain setters. status is boxed, so a null status is distinct from every
 * numeric code.
 */
package com.calvatro.product.model.common;

import java.io.Serializable;
import java.util.Date;

public class StandardProductSoftDeletedRecordLog implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date createTime;
    private String email;
    private String emailContent;
    private Long recordId;
    private String sendResponse;
    private Integer status;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailContent() {
        return emailContent;
    }

    public void setEmailContent(String emailContent) {
        this.emailContent = emailContent;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getSendResponse() {
        return sendResponse;
    }

    public void setSendResponse(String sendResponse) {
        this.sendResponse = sendResponse;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

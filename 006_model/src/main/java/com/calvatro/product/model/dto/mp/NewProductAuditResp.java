/*
 * Result of a new-product audit for one id: a status, plus a message when the audit failed. The
 * static factories success and fail build the two shapes, so callers need not set status by hand.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class NewProductAuditResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String message;
    private Integer status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /** 1 成功，0 失败 */
    public static NewProductAuditResp success(Long id) {
        NewProductAuditResp resp = new NewProductAuditResp();
        resp.setId(id);
        resp.setStatus(1);
        return resp;
    }

    /**
     * Unlike success, this also records the message. A success result leaves message null, so read
     * status, not message, to tell the two outcomes apart.
     */
    public static NewProductAuditResp fail(Long id, String message) {
        NewProductAuditResp resp = new NewProductAuditResp();
        resp.setId(id);
        resp.setStatus(0);
        resp.setMessage(message);
        return resp;
    }
}

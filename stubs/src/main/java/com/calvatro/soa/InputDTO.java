// Stand-in for the SOA framework's call envelope: the request data and the caller's context.
package com.calvatro.soa;

import java.io.Serializable;

/**
 * The input of a SOA call: the request data, with the company and user of the caller.
 */
public class InputDTO<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T data;

    private Long companyId;

    private Long userId;

    private String userName;

    private String clientIp;

    public InputDTO() {
    }

    public InputDTO(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    @Override
    public String toString() {
        return "InputDTO{data=" + data + ", companyId=" + companyId + ", userId=" + userId
                + ", userName=" + userName + ", clientIp=" + clientIp + "}";
    }
}

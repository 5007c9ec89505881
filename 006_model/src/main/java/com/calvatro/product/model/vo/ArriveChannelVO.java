/*
 * Holds two Strings and an Integer status behind plain getters and setters, with no checks.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;

public class ArriveChannelVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String channelName;
    /**
     * The boxed Integer may be null, and the class accepts any value, since it has no list of
     * allowed codes.
     */
    private Integer status;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

/*
 * Carries six serializable properties: a Long, four Strings and a Date. It does not extend BasePO.
 * Getters and setters pass values straight through.
 */
package com.calvatro.product.model.response.category;

import java.io.Serializable;
import java.util.Date;

public class ChannelFrontCategoryResponse implements Serializable {
    /**
     * The fixed serialVersionUID of 1L lets serialized data stay readable after compatible field
     * changes as long as it is left alone. Changing it makes older serialized forms fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private Long categoryId;
    private String categoryName;
    private String channelCode;
    private String channelName;
    private Date updateTime;
    private String updateUsername;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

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

    public Date getUpdateTime() {
        // Hands out the stored Date itself, not a copy, so mutating the returned object also
        // changes this response's updateTime.
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }
}

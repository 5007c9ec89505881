/*
 * Serializable value object holding one channel's code and name, a single string of banned
 * third-party product codes, and an update time kept as both a Date and a String.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.Date;

public class ThirdProductCodeBannedConfigVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This is one String rather than a list, so any splitting into separate codes happens outside
     * this class.
     */
    private String bannedThirdProductCodes;
    private String channelCode;
    private String channelName;
    /**
     * This field is separate from updateTimeStr, and setting one never updates the other, so
     * whoever fills this object must set both to match.
     */
    private Date updateTime;
    private String updateTimeStr;

    public String getBannedThirdProductCodes() {
        return bannedThirdProductCodes;
    }

    public void setBannedThirdProductCodes(String bannedThirdProductCodes) {
        this.bannedThirdProductCodes = bannedThirdProductCodes;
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
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }
}

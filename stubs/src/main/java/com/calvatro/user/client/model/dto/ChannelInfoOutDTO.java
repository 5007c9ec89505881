// Stand-in for the user system's client: a channel granted to the signed-in employee.
package com.calvatro.user.client.model.dto;

import java.io.Serializable;

/**
 * A sales channel the user may work on.
 */
public class ChannelInfoOutDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String channelCode;

    private String channelName;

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
}

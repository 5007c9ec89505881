/*
 * Pairs a channel code with a channel name as a serializable bean. Both are plain strings that the
 * setters store unchanged, null included, with no check that the two belong together.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class SpecialChannelItemVO implements Serializable {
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

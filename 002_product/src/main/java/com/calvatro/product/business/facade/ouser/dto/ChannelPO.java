/*
 * Plain serializable carrier for one channel's code, name, mode and type. OuserRpcServiceImpl
 * fills it with BeanUtils.copyProperties, which copies by matching property names.
 */
package com.calvatro.product.business.facade.ouser.dto;

import java.io.Serializable;

/**
 * A sales channel of the platform, as the channel service answers it.
 */
public class ChannelPO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String channelCode;

    private String channelName;

    private String channelMode;

    private String channelType;

    /**
     * Because the copy matches getter and setter names, renaming any accessor pair here leaves
     * that field null after the copy.
     */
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

    public String getChannelMode() {
        return channelMode;
    }

    public void setChannelMode(String channelMode) {
        this.channelMode = channelMode;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}

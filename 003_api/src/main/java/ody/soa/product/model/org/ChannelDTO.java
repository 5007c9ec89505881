/*
 * Pairs a channelName with a channelCode in a serializable value; StoreDTO holds a channelCode of
 * the same type and name.
 */
package ody.soa.product.model.org;

import java.io.Serializable;

public class ChannelDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String channelName;
    private String channelCode;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}

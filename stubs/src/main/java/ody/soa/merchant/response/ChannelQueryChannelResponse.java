// Stand-in for ChannelQueryChannelResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

public class ChannelQueryChannelResponse {

    private String channelCode;
    private String channelName;
    private String channelMode;
    private String channelType;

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

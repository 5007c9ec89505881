// Stand-in for ChannelQuerySystemChannelsResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

import java.util.List;

public class ChannelQuerySystemChannelsResponse {

    private List<SystemChannelDTO> channels;

    public List<SystemChannelDTO> getChannels() {
        return channels;
    }

    public void setChannels(List<SystemChannelDTO> channels) {
        this.channels = channels;
    }

    public static class SystemChannelDTO {

        private String channelCode;
        private String channelName;
        private String channelMode;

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
    }
}

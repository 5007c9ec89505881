// Stand-in for the user system's client: the channels granted to the signed-in employee.
package com.calvatro.user.client.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The sales channels the user may work on.
 */
public class ChannelInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ChannelInfoOutDTO> authChannelList;

    public List<ChannelInfoOutDTO> getAuthChannelList() {
        return authChannelList;
    }

    public void setAuthChannelList(List<ChannelInfoOutDTO> authChannelList) {
        this.authChannelList = authChannelList;
    }
}

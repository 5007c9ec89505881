/*
 * Names a task id plus two strings, channelCode and sourceChannel, in a serializable request. The
 * three fields are independent: setting one leaves the others untouched, and none has a default,
 * so any unset field reads as null.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class ImportTaskDetailDownloadRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long taskId;
    private String channelCode;
    private String sourceChannel;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }
}

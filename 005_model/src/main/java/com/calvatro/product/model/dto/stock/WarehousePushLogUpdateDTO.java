/*
 * Holds a list of log ids together with one push status and one push message, so a single status
 * update can be described for many logs at once. Extra JSON fields are ignored by Jackson instead
 * of failing deserialization.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WarehousePushLogUpdateDTO {

    /**
     * May be null or empty when unset, and nothing in this class checks its contents.
     */
    private List<Long> logIdList;
    private Integer pushStatus;
    private String pushMessage;

    public List<Long> getLogIdList() {
        return logIdList;
    }

    public void setLogIdList(List<Long> logIdList) {
        this.logIdList = logIdList;
    }

    public Integer getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(Integer pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
    }

}

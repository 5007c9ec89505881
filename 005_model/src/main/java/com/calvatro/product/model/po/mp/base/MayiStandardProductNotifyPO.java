/*
 * BasePO subclass tracking a code on a channel, with a type and status, a notifyTimes count, a
 * lastNotifyTime, and a logId pointing to a MayiStandardProductNotifyLogPO entry. Every field
 * starts null, and nothing here updates the count or the time together.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;
import java.util.Date;

public class MayiStandardProductNotifyPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String code;
    /**
     * A mutable java.util.Date returned by reference, so altering the returned value changes this
     * record.
     */
    private Date lastNotifyTime;
    private Long logId;
    /**
     * The count starts as null, not zero. Code that increments it must substitute zero first,
     * because unboxing null throws NullPointerException.
     */
    private Integer notifyTimes;
    private Integer status;
    private Integer type;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Date getLastNotifyTime() {
        return lastNotifyTime;
    }

    public void setLastNotifyTime(Date lastNotifyTime) {
        this.lastNotifyTime = lastNotifyTime;
    }

    public Long getLogId() {
        return logId;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public Integer getNotifyTimes() {
        return notifyTimes;
    }

    public void setNotifyTimes(Integer notifyTimes) {
        this.notifyTimes = notifyTimes;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

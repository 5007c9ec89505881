/*
 * One operation log entry: the optName, an optType code, a free-text optDesc, and the
 * updateUsername and updateTime of the change. The accessors store and return each value as given.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.Date;

public class OptLogDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String optDesc;
    private String optName;
    private Integer optType;
    /**
     * java.util.Date is mutable, and the setter keeps the caller's instance. Changing that Date
     * afterwards therefore also changes this entry's updateTime.
     */
    private Date updateTime;
    private String updateUsername;

    public String getOptDesc() {
        return optDesc;
    }

    public void setOptDesc(String optDesc) {
        this.optDesc = optDesc;
    }

    public String getOptName() {
        return optName;
    }

    public void setOptName(String optName) {
        this.optName = optName;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }
}

/*
 * Holds four strings, optDesc, optName, updateTimeStr and updateUsername, as a serializable bean
 * with plain getters and setters.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class OptLogVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String optDesc;
    private String optName;
    /**
     * This is kept as a String, so no date parsing or formatting happens here, and whatever text
     * the setter gets is returned unchanged.
     */
    private String updateTimeStr;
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

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }
}

/*
 * Ties a channel code and an Integer availability flag to a list of selected Integer values.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;
import java.util.List;

public class StandardProductCheckRulePO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private Integer isAvailable;
    /**
     * The list is stored and returned without copying, so changes to the list a caller passed in,
     * or to the one it got back, change this object; it may also be null.
     */
    private List<Integer> selected;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public List<Integer> getSelected() {
        return selected;
    }

    public void setSelected(List<Integer> selected) {
        this.selected = selected;
    }
}

/*
 * Gathers a channel code and name, a list of channel codes, a rule string, an isAdd flag and a
 * list of selected Integers into one serializable bean.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;
import java.util.List;

public class StandardProductCheckRuleVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    /**
     * channelCode and channelCodeList are set separately; nothing here keeps the single code
     * inside the list.
     */
    private List<String> channelCodeList;
    private String channelName;
    /**
     * The rule is held as one string that this class does not parse.
     */
    private String checkRuleString;
    /**
     * Boxed Boolean that is null when unset; bean tools read the getIsAdd getter as a property
     * named isAdd.
     */
    private Boolean isAdd;
    private List<Integer> selected;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCheckRuleString() {
        return checkRuleString;
    }

    public void setCheckRuleString(String checkRuleString) {
        this.checkRuleString = checkRuleString;
    }

    public Boolean getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(Boolean isAdd) {
        this.isAdd = isAdd;
    }

    public List<Integer> getSelected() {
        return selected;
    }

    public void setSelected(List<Integer> selected) {
        this.selected = selected;
    }
}

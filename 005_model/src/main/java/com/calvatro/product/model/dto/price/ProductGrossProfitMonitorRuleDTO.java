/*
 * Carries a gross profit monitor rule: an id, a type, a status, a String value, and either one
 * channel code or a set of them. It also declares three empty marker interfaces.
 */
package com.calvatro.product.model.dto.price;

import java.io.Serializable;
import java.util.Set;

public class ProductGrossProfitMonitorRuleDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    /**
     * channelCodeList is a Set despite its name, so duplicate codes collapse into one.
     */
    private Set<String> channelCodeList;
    private Long id;
    private Integer status;
    private Integer type;
    /**
     * value is a String, so any parsing into a number happens outside this class.
     */
    private String value;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Set<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(Set<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Addvalid, EditStatusvalid and Editvalid declare no members, so they carry only their names.
     */
    public static interface Addvalid {
    }

    public static interface EditStatusvalid {
    }

    public static interface Editvalid {
    }
}
